package me.LorroRio.Wartung.commands;

import java.io.File;
import java.io.IOException;

import me.LorroRio.Wartung.Utils.Config;
import me.LorroRio.Wartung.main.Wartung;

import net.md_5.bungee.api.ChatColor;
import net.md_5.bungee.api.CommandSender;
import net.md_5.bungee.api.plugin.Command;
import net.md_5.bungee.config.Configuration;
import net.md_5.bungee.config.ConfigurationProvider;
import net.md_5.bungee.config.YamlConfiguration;

public class WartungsCommand extends Command {

    /**
     * The name passed here is the label the proxy matches, and the plugin registers it as wartung.
     */
    public WartungsCommand(String name) {
        super(name);
    }

    @Override
    public void execute(CommandSender sender, String[] args) {

        CommandSender p = sender;

        if (p.hasPermission("wartung.use")) {

            Configuration config = null;
            File f = new File(Wartung.getInstance().getDataFolder().getPath(), "config.yml");

            try {
                config = ConfigurationProvider.getProvider(YamlConfiguration.class).load(f);

                // No arguments and more than one argument both get the same usage hint.
                if (args.length == 0) {
                    p.sendMessage(ChatColor.translateAlternateColorCodes('&', Config.Prefix) + " §cBenutze: /help");
                } else if (args.length == 1) {

                    // A single argument that matches none of the branches below gets no reply.
                    if (args[0].equalsIgnoreCase("help")) {

                        p.sendMessage("§7~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~");
                        p.sendMessage("§6Wartung:");
                        p.sendMessage(" §8- §7/wartung on");
                        p.sendMessage(" §8- §7/wartung off");
                        p.sendMessage(" §8- §7/wartung rlconfig");
                        p.sendMessage("§7~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~");

                    } else if (args[0].equalsIgnoreCase("on")) {

                        // Only the exact strings "on" and "off" are handled here. Any other status
                        // value leaves the file untouched and sends no reply.
                        if (config.getString("Wartung.status").equals("on")) {
                            p.sendMessage(ChatColor.translateAlternateColorCodes('&', Config.Prefix) + " §cDie Wartung ist bereits an!");
                        } else if (config.getString("Wartung.status").equals("off")) {
                            p.sendMessage(ChatColor.translateAlternateColorCodes('&', Config.Prefix) + " §7Die Wartung wurde aktiviert!");
                            config.set("Wartung.status", "on");
                            // Saving writes the whole loaded configuration back. The join and ping
                            // listeners load the file on each event, so they see the new status on
                            // their next read.
                            ConfigurationProvider.getProvider(YamlConfiguration.class).save(config, f);
                        }
                    } else if (args[0].equalsIgnoreCase("off")) {

                        if (config.getString("Wartung.status").equals("on")) {
                            p.sendMessage(ChatColor.translateAlternateColorCodes('&', Config.Prefix) + " §7Die Wartung wurde deaktiviert!");
                            config.set("Wartung.status", "off");
                            ConfigurationProvider.getProvider(YamlConfiguration.class).save(config, f);
                        } else if (config.getString("Wartung.status").equals("off")) {
                            p.sendMessage(ChatColor.translateAlternateColorCodes('&', Config.Prefix) + " §cDie Wartung ist bereits aus!");
                        }
                    } else if (args[0].equalsIgnoreCase("rlconfig")) {
                        //Reload Config
                        Config.noPerm = config.getString("Wartung.command.noPerms");
                        // Only the prefix and no-permission text are cached, and every other key
                        // is read straight from the file, so rlconfig only has to refresh these
                        // two from the copy loaded above.
                        Config.Prefix = config.getString("Wartung.prefix");

                        p.sendMessage(ChatColor.translateAlternateColorCodes('&', Config.Prefix) + " §7Die Config wurde erfolgreich neu geladen!");
                    }
                } else {
                    p.sendMessage(ChatColor.translateAlternateColorCodes('&', Config.Prefix) + " §cBenutze: /help");
                }
            } catch (IOException e) {
                // When loading or saving fails, the trace goes only to the error stream and the
                // sender gets no message.
                e.printStackTrace();
            }
        } else {
            // Without permission the file is never opened, and the reply is the prefix joined
            // directly to the no-permission text.
            p.sendMessage(ChatColor.translateAlternateColorCodes('&', Config.Prefix) + ChatColor.translateAlternateColorCodes('&', Config.noPerm));
        }

    }
}
