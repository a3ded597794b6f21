/*
 * Handles /wartung for senders with wartung.set: true and false switch the saved wartung.status
 * string, status reports it, rl reloads the config and help lists the subcommands. All state lives
 * in the plugin config reached through Main.plugin, which the join and quit listeners also read,
 * so a switch here governs the next join. Enabling first kicks every online player lacking
 * wartung.bypass, then saves the new status and broadcasts it; disabling saves and broadcasts
 * without touching any player.
 */
package me.LorroRio.Wartung.commands;

import me.LorroRio.Wartung.main.Main;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class WartungsCommand implements CommandExecutor{
	
	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		// Every path returns true, so Bukkit never adds the command's usage text.
		if(command.getName().equalsIgnoreCase("wartung")) {
			CommandSender p = sender;
			// Any exception thrown inside, for instance from a config key that is absent, ends in
			// a generic error message to the sender instead of reaching Bukkit.
			try {
			if(p.hasPermission("wartung.set")) {
				// Checked before args[0] is read, so a bare /wartung never indexes past the empty
				// array.
				if(args.length==0) {
					p.sendMessage(ChatColor.translateAlternateColorCodes('&', Main.plugin.getConfig().getString("wartung.prefix")) + " §cBenutze /wartung help");
				} else
				if(args[0].equalsIgnoreCase("true")) {
					// The status is compared exactly here, so a hand-written value such as "TRUE"
					// matches neither branch and the sender gets no reply; only the status
					// subcommand compares while ignoring case.
					if (Main.plugin.getConfig().getString("wartung.status").equals("false")) {
						// Kicking happens before the status is saved, and players holding
						// wartung.bypass stay online.
						for(Player all : Bukkit.getOnlinePlayers()) {
							if(!all.hasPermission("wartung.bypass")) {
								all.kickPlayer(ChatColor.translateAlternateColorCodes('&', Main.plugin.getConfig().getString("wartung.kick.message")));
							}
						}
						// Kept as the string "true" rather than a boolean because every reader
						// compares strings; saveConfig writes it to disk so it lasts across
						// restarts.
						Main.plugin.getConfig().set("wartung.status", "true");
						Main.plugin.saveConfig();
						Bukkit.broadcastMessage(ChatColor.translateAlternateColorCodes('&',Main.plugin.getConfig().getString("wartung.prefix")) + " §cDie Wartungen wurden aktiviert!");
						return true;
					} else if(Main.plugin.getConfig().getString("wartung.status").equals("true")) {
						p.sendMessage(ChatColor.translateAlternateColorCodes('&', Main.plugin.getConfig().getString("wartung.prefix")) + " §cDie Wartung ist bereits Aktviert!");
					}
				} else
				if(args[0].equalsIgnoreCase("false")) {
					if(Main.plugin.getConfig().getString("wartung.status").equals("true")) {
						// Disabling only flips and saves the flag; no player is kicked or notified
						// apart from the broadcast.
						Main.plugin.getConfig().set("wartung.status", "false");
						Main.plugin.saveConfig();
						Bukkit.broadcastMessage(ChatColor.translateAlternateColorCodes('&',Main.plugin.getConfig().getString("wartung.prefix")) + " §cDie Wartungen wurden deaktiviert!");
						return true;
					} else if (Main.plugin.getConfig().getString("wartung.status").equals("false")) {
						p.sendMessage(ChatColor.translateAlternateColorCodes('&', Main.plugin.getConfig().getString("wartung.prefix")) + " §cDie Wartung ist bereits Deaktviert!");
					}
				} else
				if(args[0].equalsIgnoreCase("status")) {
					if(Main.plugin.getConfig().getString("wartung.status").equalsIgnoreCase("true")) {
						p.sendMessage(ChatColor.translateAlternateColorCodes('&', Main.plugin.getConfig().getString("wartung.prefix")) + " §aDie Wartungen sind gerade §cAktiviert!");
					} else if (Main.plugin.getConfig().getString("wartung.status").equalsIgnoreCase("false")) {
						p.sendMessage(ChatColor.translateAlternateColorCodes('&', Main.plugin.getConfig().getString("wartung.prefix")) + " §aDie Wartungen sind gerade §cDeaktviert!");
					}
				} else
				if(args[0].equalsIgnoreCase("rl")) {
					// Rereads config.yml from disk, so hand edits to the prefix, kick message or
					// status apply without a restart.
					Main.plugin.reloadConfig();
					p.sendMessage(ChatColor.translateAlternateColorCodes('&', Main.plugin.getConfig().getString("wartung.prefix")) + " §aDie Config wurde neu geladen!");
				} else
				if(args[0].equalsIgnoreCase("help")) {
					p.sendMessage(ChatColor.translateAlternateColorCodes('&', Main.plugin.getConfig().getString("wartung.prefix")) + "  §7~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~");
					p.sendMessage(ChatColor.translateAlternateColorCodes('&', Main.plugin.getConfig().getString("wartung.prefix")) + " §6Wartungs Commands:");
					p.sendMessage(ChatColor.translateAlternateColorCodes('&', Main.plugin.getConfig().getString("wartung.prefix")) + " §a/wartung true §bSchalte die Wartungen an!");
					p.sendMessage(ChatColor.translateAlternateColorCodes('&', Main.plugin.getConfig().getString("wartung.prefix")) + " §a/wartung false §bSchalte die Wartungen aus!");
					p.sendMessage(ChatColor.translateAlternateColorCodes('&', Main.plugin.getConfig().getString("wartung.prefix")) + " §a/wartung status §bsehe ob die Wartungen aktiv sind");
					p.sendMessage(ChatColor.translateAlternateColorCodes('&', Main.plugin.getConfig().getString("wartung.prefix")) + " §a/wartung rl §breloade die configs!");
					p.sendMessage(ChatColor.translateAlternateColorCodes('&', Main.plugin.getConfig().getString("wartung.prefix")) + " §7~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~");
				}
			} else {
				// Senders without wartung.set get this same notice whatever subcommand they type.
				p.sendMessage(ChatColor.translateAlternateColorCodes('&', Main.plugin.getConfig().getString("wartung.prefix")) + " §cDu Hast Leider nicht die Permission Dazu!");
			}
			} catch(Exception e) {
				p.sendMessage(ChatColor.translateAlternateColorCodes('&', Main.plugin.getConfig().getString("wartung.prefix")) + " §cEs ist ein Fehler aufgetreten!");
			}
		}
	
		// Also reached for unknown subcommands, which match no branch and get no reply.
		return true;
	}
}
