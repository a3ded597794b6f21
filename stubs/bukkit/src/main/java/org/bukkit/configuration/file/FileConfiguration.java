/*
 * Stand-in for the Bukkit API, not the real one: YAML settings with dotted paths as nested sections, held in
 * bungeecord-config's Configuration. A value that is not set is looked up in the defaults.
 */
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;

import net.md_5.bungee.config.Configuration;
import net.md_5.bungee.config.ConfigurationProvider;

public class FileConfiguration {

    static final ConfigurationProvider YAML = ConfigurationProvider.getProvider(net.md_5.bungee.config.YamlConfiguration.class);

    Configuration values = new Configuration();
    private Configuration defaults = new Configuration();

    /** The value at the path, or else its default, as text; null when neither is set. */
    public String getString(String path) {
        Object value = find(values, path);
        if (value == null) {
            value = find(defaults, path);
        }
        return value == null ? null : value.toString();
    }

    /** Walks the path a section at a time, since bungeecord-config's own lookup adds the sections it misses. */
    private static Object find(Object section, String path) {
        for (String key : path.split("\\.")) {
            section = section instanceof Configuration ? ((Configuration) section).get(key, null) : null;
        }
        return section;
    }

    public void set(String path, Object value) {
        values.set(path, value);
    }

    public void addDefault(String path, Object value) {
        defaults.set(path, value);
    }

    public void setDefaults(FileConfiguration defaults) {
        this.defaults = defaults.values;
    }

    /** Writes the values that are set, not the defaults, creating the folders on the way. */
    public void save(File file) throws IOException {
        file.getAbsoluteFile().getParentFile().mkdirs();
        YAML.save(values, file);
    }
}
