/*
 * A plain stand-in for a Spigot server, not the server itself: it opens no port and has no world. It loads the plug-in
 * jars in its plugins folder from their plugin.yml (name, main, commands), then reads console lines:
 * "join NAME [PERMISSION ...]", "chat NAME /COMMAND [ARGS ...]", "quit NAME", "COMMAND [ARGS ...]" (by the console) and "stop".
 */
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.*;

import net.md_5.bungee.config.Configuration;
import net.md_5.bungee.config.ConfigurationProvider;
import net.md_5.bungee.config.YamlConfiguration;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class StandInServer implements Server {

    private final PluginManager pluginManager = new PluginManager();
    private final Map<String, PluginCommand> commands = new HashMap<>();
    private final Map<String, Sender> players = new LinkedHashMap<>();
    private final ConsoleCommandSender console = new ConsoleCommandSender() {
        @Override
        public void sendMessage(String message) {
            System.out.println(message);
        }

        @Override
        public boolean hasPermission(String permission) {
            return true;
        }
    };

    public static void main(String[] args) throws Exception {
        StandInServer server = new StandInServer();
        Bukkit.setServer(server);
        File folder = new File(args.length > 0 ? args[0] : "plugins");
        List<JavaPlugin> plugins = new ArrayList<>();
        // Jars load and enable in the order the folder lists them, unlike Spigot, which orders
        // plug-ins by the dependencies their plugin.yml declares.
        for (File jar : Optional.ofNullable(folder.listFiles((dir, name) -> name.endsWith(".jar"))).orElse(new File[0])) {
            URLClassLoader loader = new URLClassLoader(new URL[] {jar.toURI().toURL()}, StandInServer.class.getClassLoader());
            Configuration description;
            try (InputStream in = loader.findResource("plugin.yml").openStream()) {
                description = ConfigurationProvider.getProvider(YamlConfiguration.class).load(in);
            }
            Map<String, PluginCommand> declared = new HashMap<>();
            for (String name : description.getSection("commands").getKeys()) {
                declared.put(name, new PluginCommand(name));
            }
            server.commands.putAll(declared);
            JavaPlugin plugin = (JavaPlugin) loader.loadClass(description.getString("main")).getDeclaredConstructor().newInstance();
            plugin.init(new File(folder, description.getString("name")), declared);
            plugins.add(plugin);
        }
        for (JavaPlugin plugin : plugins) {
            plugin.onEnable();
        }
        System.out.println("Ready");
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null && !line.trim().equals("stop"); ) {
            server.console(line.trim().split(" +"));
        }
        for (JavaPlugin plugin : plugins) {
            plugin.onDisable();
        }
    }

    private void console(String[] words) {
        Sender player = words.length > 1 ? players.get(words[1]) : null;
        if (words[0].equals("join") && words.length > 1) {
            player = new Sender(words[1], Arrays.asList(words).subList(2, words.length));
            players.put(words[1], player);
            PlayerJoinEvent event = new PlayerJoinEvent(player, words[1] + " joined the game");
            pluginManager.callEvent(event);
            broadcastUnlessEmpty(event.getJoinMessage());
        } else if (words[0].equals("quit") && player != null) {
            players.remove(words[1]);
            PlayerQuitEvent event = new PlayerQuitEvent(player, words[1] + " left the game");
            pluginManager.callEvent(event);
            broadcastUnlessEmpty(event.getQuitMessage());
        } else if (!(words[0].equals("chat") && player != null && words.length > 2 ? runCommand(player, words[2].substring(1), Arrays.copyOfRange(words, 3, words.length))
                : runCommand(console, words[0], Arrays.copyOfRange(words, 1, words.length)))) {
            System.out.println("Not run: " + String.join(" ", words));
        }
    }

    /** Runs the plug-in command with that label, if there is one, and tells whether there was. */
    private boolean runCommand(CommandSender sender, String label, String[] args) {
        // Labels must equal a declared name exactly, unlike Bukkit, which also ignores case and
        // takes aliases; the executor's result is dropped here, where Bukkit sends the command's
        // usage when it is false.
        PluginCommand command = commands.get(label);
        if (command != null) {
            command.execute(sender, label, args);
        }
        return command != null;
    }

    private void broadcastUnlessEmpty(String message) {
        if (message != null && !message.isEmpty()) {
            broadcastMessage(message);
        }
    }

    @Override
    public String getBukkitVersion() {
        return "stand-in";
    }

    @Override
    public ConsoleCommandSender getConsoleSender() {
        return console;
    }

    @Override
    public PluginManager getPluginManager() {
        return pluginManager;
    }

    /** A copy, so that players can be kicked while the caller goes through it. */
    @Override
    public Collection<? extends Player> getOnlinePlayers() {
        return new ArrayList<>(players.values());
    }

    @Override
    public void broadcastMessage(String message) {
        for (Player player : getOnlinePlayers()) {
            player.sendMessage(message);
        }
        console.sendMessage(message);
    }

    /** A player; it prints what it is sent. */
    private final class Sender implements Player {

        private final String name;
        private final List<String> permissions;

        Sender(String name, List<String> permissions) {
            this.name = name;
            this.permissions = permissions;
        }

        @Override
        public void sendMessage(String message) {
            System.out.println("[" + name + "] " + message);
        }

        @Override
        public boolean hasPermission(String permission) {
            // Only the permissions named on the join line count, unlike Bukkit, which also grants
            // permissions by their defaults, such as to operators.
            return permissions.contains(permission);
        }

        @Override
        public void kickPlayer(String message) {
            // Kicking only removes the player and prints, unlike Spigot, which then fires a quit
            // event and broadcasts its message.
            if (players.remove(name) != null) {
                System.out.println(name + " was kicked: " + message);
            }
        }
    }
}
