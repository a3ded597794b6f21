/*
 * Plugin entry point. On enable it stores itself in a static field, loads or creates the config,
 * prints a banner to the console, and registers the wartung command and both listeners.
 */
package me.LorroRio.Wartung.main;

import me.LorroRio.Wartung.Listener.MOTDListener;
import me.LorroRio.Wartung.Listener.PlayerJoin;
import me.LorroRio.Wartung.Utils.Config;
import me.LorroRio.Wartung.commands.WartungsCommand;

import net.md_5.bungee.api.plugin.Plugin;

public class Wartung extends Plugin {

    public static Wartung instance;


    @Override
    public void onEnable() {
        // This has to come before Config.onConfigLoad, which reaches the data folder through
        // getInstance.
        instance = this;

        Config.onConfigLoad(); //--> Lädt die Config
        getProxy().getConsole().sendMessage("§7~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~");
        getProxy().getConsole().sendMessage("§6Wartung:");
        getProxy().getConsole().sendMessage(" §8- §7Coder: §aExampleDev");
        getProxy().getConsole().sendMessage(" §8- §7Version: §a" + getDescription().getVersion());
        getProxy().getConsole().sendMessage(" §8- §7SpigotMC: §ahttps://plugins.example/authors/exampledev/");
        getProxy().getConsole().sendMessage("§7~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~");

        // Registration follows the config load, so the cached prefix and no-permission text are
        // set before any command can run.
        getProxy().getPluginManager().registerCommand(getInstance(), new WartungsCommand("wartung")); //Commands
        getProxy().getPluginManager().registerListener(getInstance(), new PlayerJoin());
        getProxy().getPluginManager().registerListener(getInstance(), new MOTDListener()); //Listener


    }

    @Override
    public void onDisable() {

    }

    public static Wartung getInstance() {
        return instance;
    }
}
