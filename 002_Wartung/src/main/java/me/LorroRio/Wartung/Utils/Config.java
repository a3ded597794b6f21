/*
 * Makes sure the data folder and config.yml exist, seeding a new file with defaults for every key
 * the plugin reads, then caches the prefix and no-permission texts in static fields. The command
 * class reads these two fields directly and overwrites them on rlconfig. Other keys are read from
 * the file wherever they are needed.
 */
package me.LorroRio.Wartung.Utils;

import java.io.File;

import me.LorroRio.Wartung.main.Wartung;

import net.md_5.bungee.config.Configuration;
import net.md_5.bungee.config.ConfigurationProvider;
import net.md_5.bungee.config.YamlConfiguration;

public class Config {

    /**
     * Holds the raw text with & colour codes still in it, and callers translate it before sending.
     * It stays null until onConfigLoad succeeds.
     */
    public static String Prefix;
    public static String noPerm;

    public static void onConfigLoad() {
        Configuration config = null;

        try {
            if (!Wartung.getInstance().getDataFolder().exists()) {
                Wartung.getInstance().getDataFolder().mkdir();
            }

            File f = new File(Wartung.getInstance().getDataFolder().getPath(), "config.yml");
            // Defaults are written only when the file is missing, so an existing file keeps its
            // edits, and a key missing from it gets no value added.
            if (!f.exists()) {
                f.createNewFile();

                config = ConfigurationProvider.getProvider(YamlConfiguration.class).load(f);

                config.set("Wartung.status", "off");
                config.set("Wartung.MOTD.autochange", "off");
                config.set("Wartung.MOTD.wline1", "&7Wartungs Plugin von ExampleDev");
                config.set("Wartung.MOTD.wline2", "&cServer ist in Wartung!");
                config.set("Wartung.MOTD.line1", "&7Wartungs Plugin von ExampleDev");
                config.set("Wartung.MOTD.line2", "&cServer hat aktuell keine Wartung!");
                config.set("Wartung.prefix", "&7Wartung &8> ");
                config.set("Wartung.KickMessage", "&cDu wurdest gekickt, da aktuell der Server in Wartung ist!" + "\n" + "&7Für mehr Informationen, kannst du unserem Discord Server joinen: <Link>");
                config.set("Wartung.command.noPerms", "&cDu darfst leider diesen Command nicht ausführen!");

                ConfigurationProvider.getProvider(YamlConfiguration.class).save(config, f);
            }

            config = ConfigurationProvider.getProvider(YamlConfiguration.class).load(f);

            noPerm = config.getString("Wartung.command.noPerms");
            Prefix = config.getString("Wartung.prefix");

        } catch (Exception e) {
            Wartung.getInstance().getProxy().getLogger().info("Es ist ein Fehler aufgetreten, beim Laden der Config!");
        }
    }
}
