/*
 * Rewrites the server-list description on each proxy ping, but only when Wartung.MOTD.autochange
 * is "on"; otherwise the response keeps the description it already had. Wartung.status then picks
 * the maintenance pair (wline1/wline2) or the normal pair (line1/line2), joined by a newline.
 */
package me.LorroRio.Wartung.Listener;

import java.io.File;

import me.LorroRio.Wartung.main.Wartung;

import net.md_5.bungee.api.ChatColor;
import net.md_5.bungee.api.event.ProxyPingEvent;
import net.md_5.bungee.api.plugin.Listener;
import net.md_5.bungee.config.Configuration;
import net.md_5.bungee.config.ConfigurationProvider;
import net.md_5.bungee.config.YamlConfiguration;
import net.md_5.bungee.event.EventHandler;

public class MOTDListener implements Listener {

    //Auto ändern der MOTD

    @EventHandler
    public void onMOTD(ProxyPingEvent e) throws Exception {
        Configuration config = null;

        File f = new File(Wartung.getInstance().getDataFolder().getPath(), "config.yml");

        // The file is read again on every ping, so changes the wartung command saves show up
        // without a reload.
        config = ConfigurationProvider.getProvider(YamlConfiguration.class).load(f);

        if (config.getString("Wartung.MOTD.autochange").equals("on")) {
            if (config.getString("Wartung.status").equals("on")) {
                e.getResponse().setDescription(ChatColor.translateAlternateColorCodes('&', config.getString("Wartung.MOTD.wline1")) + "\n" + ChatColor.translateAlternateColorCodes('&', config.getString("Wartung.MOTD.wline2")));
            } else {
                e.getResponse().setDescription(ChatColor.translateAlternateColorCodes('&', config.getString("Wartung.MOTD.line1")) + "\n" + ChatColor.translateAlternateColorCodes('&', config.getString("Wartung.MOTD.line2")));
            }
        }
    }
}
