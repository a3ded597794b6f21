/* Stand-in for the Bukkit API, not the real one: colour codes, handed on to bungeecord-chat's ChatColor. */
package org.bukkit;

public final class ChatColor {

    /** Turns altColorChar followed by a colour or format code into the section sign and that code. */
    public static String translateAlternateColorCodes(char altColorChar, String textToTranslate) {
        return net.md_5.bungee.api.ChatColor.translateAlternateColorCodes(altColorChar, textToTranslate);
    }
}
