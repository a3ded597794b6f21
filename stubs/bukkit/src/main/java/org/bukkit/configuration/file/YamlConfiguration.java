/* Stand-in for the Bukkit API, not the real one: reads a FileConfiguration from YAML. */
package org.bukkit.configuration.file;

import java.io.File;
import java.io.Reader;

public class YamlConfiguration extends FileConfiguration {

    /** A missing file gives an empty configuration; one that cannot be read is reported and left empty. */
    public static YamlConfiguration loadConfiguration(File file) {
        YamlConfiguration config = new YamlConfiguration();
        try {
            if (file.isFile()) {
                config.values = YAML.load(file);
            }
        } catch (Exception e) {
            System.out.println("Cannot load " + file + ": " + e);
        }
        return config;
    }

    public static YamlConfiguration loadConfiguration(Reader reader) {
        YamlConfiguration config = new YamlConfiguration();
        config.values = YAML.load(reader);
        return config;
    }
}
