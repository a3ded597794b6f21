/* Stand-in for the Bukkit API, not the real one: what a server answers to the calls that Bukkit hands on. */
package org.bukkit;

import java.util.Collection;

import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;

public interface Server {

    String getBukkitVersion();

    ConsoleCommandSender getConsoleSender();

    PluginManager getPluginManager();

    Collection<? extends Player> getOnlinePlayers();

    void broadcastMessage(String message);
}
