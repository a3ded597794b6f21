/*
 * Turns players away while maintenance is on. Each time a player connects to a backend server,
 * config.yml is loaded fresh; if Wartung.status is "on" and the player lacks wartung.bypass, they
 * are disconnected from the proxy with the configured kick text.
 */
package me.LorroRio.Wartung.Listener;

import java.io.File;
import java.io.IOException;

import me.LorroRio.Wartung.Utils.Config;
import me.LorroRio.Wartung.main.Wartung;

import net.md_5.bungee.api.ChatColor;
import net.md_5.bungee.api.connection.ProxiedPlayer;
import net.md_5.bungee.api.event.ServerConnectEvent;
import net.md_5.bungee.api.plugin.Listener;
import net.md_5.bungee.config.Configuration;
import net.md_5.bungee.config.ConfigurationProvider;
import net.md_5.bungee.config.YamlConfiguration;
import net.md_5.bungee.event.EventHandler;

public class PlayerJoin implements Listener {

    @EventHandler
    public void onJoin(ServerConnectEvent e) {

        ProxiedPlayer p = e.getPlayer();
        File f = new File(Wartung.getInstance().getDataFolder().getPath(), "config.yml");
        Configuration config = null;

        try {
            config = ConfigurationProvider.getProvider(YamlConfiguration.class).load(f);
            if (config.getString("Wartung.status").equals("on") && !p.hasPermission("wartung.bypass")) {
                // Ampersand colour codes become section-sign codes, so "&c" in the config shows as
                // red.
                p.disconnect(ChatColor.translateAlternateColorCodes('&', config.getString("Wartung.KickMessage")));

            }

        } catch (IOException e1) {
            // When the read fails nobody is kicked and only a log line is written.
            Wartung.getInstance().getLogger().info(Config.Prefix + " Es ist ein Fehler aufgetreten, beim laden der Config!");
        }
    }
}
