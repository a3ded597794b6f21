/*
 * While the config value wartung.status is the string "true", each joining player without
 * wartung.bypass is kicked with the colour-translated wartung.kick.message and has the join
 * message set to an empty string. Holders of the permission stay and get a prefixed notice that
 * they were let in.
 */
package me.LorroRio.Wartung.Listener;

import me.LorroRio.Wartung.main.Main;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class JoinListener implements Listener{
	
	@EventHandler
	public void onPlayerjoin(PlayerJoinEvent e) {
		Player p = e.getPlayer();
		if(Main.plugin.getConfig().getString("wartung.status").equals("true")) {
			if(p.hasPermission("wartung.bypass")) {
				p.sendMessage(ChatColor.translateAlternateColorCodes('&', Main.plugin.getConfig().getString("wartung.prefix")) + " §aDu konntest Joinen, da du die Permission hast!");
			} else {
				p.kickPlayer(ChatColor.translateAlternateColorCodes('&', Main.plugin.getConfig().getString("wartung.kick.message")));
				e.setJoinMessage("");
			}
		}
	}

}
