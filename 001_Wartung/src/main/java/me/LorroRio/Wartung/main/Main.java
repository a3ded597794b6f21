/*
 * Plugin entry point: onEnable stores the instance in the static plugin field through which the
 * command and listeners read the config, prepares config.yml in the data folder, then registers
 * the /wartung executor and the join and quit listeners. The keys wartung.prefix, wartung.status
 * and wartung.kick.message make up the whole shared state, with status held as the string "true"
 * or "false".
 */
package me.LorroRio.Wartung.main;

import java.io.File;

import me.LorroRio.Wartung.Listener.JoinListener;
import me.LorroRio.Wartung.Listener.QuitListener;
import me.LorroRio.Wartung.commands.WartungsCommand;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin{
	
	/**
	 * Assigned first in onEnable; the other classes reach getConfig and saveConfig only through
	 * it, so it has to be set before any command or event can arrive.
	 */
	public static Main plugin;
	public File configyml;
	
	@Override
	public void onEnable() {
		plugin = this;
		Bukkit.getConsoleSender().sendMessage("§7~~~~~~~~~~~~~~~~~~~~~~~");
		Bukkit.getConsoleSender().sendMessage("§aWartung:");
		Bukkit.getConsoleSender().sendMessage("§aVersion: §61.1");
		Bukkit.getConsoleSender().sendMessage("§aCoder: §6ExampleDev");
		Bukkit.getConsoleSender().sendMessage("§aRunning on: §6" + Bukkit.getServer().getBukkitVersion());
		Bukkit.getConsoleSender().sendMessage("§7~~~~~~~~~~~~~~~~~~~~~~~");
		
		// Points at config.yml inside the plugin's data folder; createNewFile runs only when no
		// such file exists yet.
		configyml = new File(plugin.getDataFolder(), "config.yml");
		if(!configyml.exists()) {
			try {
				configyml.createNewFile();
				Bukkit.getConsoleSender().sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("wartung.prefix")) + " §aconfig.yml wurde erstellt!");
				getConfig().set("wartung.prefix", "&7[&aWartung&7]");
				getConfig().set("wartung.status", "false");
				getConfig().set("wartung.kick.message", "&cDu wurdest gekickt, da gerade die Wartungen aktiviert sind!");
				} catch(Exception e) {
					Bukkit.getConsoleSender().sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("wartung.prefix")) + " §aDie config.yml Datei konnte nicht geladen / erstellt werden!");
			}
		}
		
		// A separate YAML view loaded from the same file, given the three keys as defaults.
		FileConfiguration config = YamlConfiguration.loadConfiguration(configyml);
		config.addDefault("wartung.prefix", "&7[&aWartung&7]");
		config.addDefault("wartung.status", "false");
		config.addDefault("wartung.kick.message", "&cDu wurdest gekickt, da gerade die Wartungen aktiviert sind!");
		
		// saveDefaultConfig copies the config.yml bundled in the jar only when no file exists at
		// that path.
		plugin.saveDefaultConfig();
		
		// getCommand looks up the command declared in plugin.yml; the executor itself acts only
		// when the name is wartung.
		getCommand("wartung").setExecutor(new WartungsCommand());
		
		PluginManager pm = Bukkit.getPluginManager();
		
		pm.registerEvents(new JoinListener(), this);
		pm.registerEvents(new QuitListener(), this);
			
	}
	
	public void onDisable() {
		Bukkit.getConsoleSender().sendMessage("§cDieses Plugin wurde erfolgreich Heruntergefahren!");
	}
	
	public Main getPlugin() {
		return plugin;
	}
}
