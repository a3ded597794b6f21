/* Stand-in for the Bukkit API, not the real one: an online player. */
package org.bukkit.entity;

import org.bukkit.command.CommandSender;

public interface Player extends CommandSender {

    /** Disconnects the player, showing it the message. */
    void kickPlayer(String message);
}
