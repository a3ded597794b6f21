/*
 * On each player quit while wartung.status is the string "true", a player lacking wartung.bypass
 * is kicked with the configured kick message and the quit message is set to an empty string;
 * holders of the permission are left alone.
 */
package me.LorroRio.Wartung.Listener;

import me.LorroRio.Wartung.main.Main;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerQuitEvent;

public class QuitListener implements Listener{

	@EventHandler
	public void onQuit(PlayerQuitEvent e) {
		Player p = e.getPlayer();
		if(Main.plugin.getConfig().getString("wartung.status").equals("true")) {
			if(!p.hasPermission("wartung.bypass")) {
				p.kickPlayer(ChatColor.translateAlternateColorCodes('&', Main.plugin.getConfig().getString("wartung.kick.message")));
				e.setQuitMessage("");
			}
		}
	}
	
}
