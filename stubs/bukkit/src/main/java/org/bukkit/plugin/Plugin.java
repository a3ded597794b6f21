/* Stand-in for the Bukkit API, not the real one: a plug-in that the server enables and disables. */
package org.bukkit.plugin;

public interface Plugin {

    void onEnable();

    void onDisable();
}
