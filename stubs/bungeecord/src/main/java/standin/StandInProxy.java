/*
 * A plain stand-in for the BungeeCord proxy, not the proxy itself: it opens no port. It loads the plug-in jars in its
 * plugins folder with BungeeCord's own PluginManager, then reads console lines: "join NAME [PERMISSION ...]",
 * "chat NAME /COMMAND [ARGS ...]", "ping", "COMMAND [ARGS ...]" (by the console) and "stop".
 */
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.lang.reflect.Proxy;
import java.net.InetSocketAddress;
import java.net.SocketAddress;
import java.util.*;
import java.util.logging.Logger;

import net.md_5.bungee.api.*;
import net.md_5.bungee.api.chat.BaseComponent;
import net.md_5.bungee.api.config.ConfigurationAdapter;
import net.md_5.bungee.api.config.ServerInfo;
import net.md_5.bungee.api.connection.ProxiedPlayer;
import net.md_5.bungee.api.event.ProxyPingEvent;
import net.md_5.bungee.api.event.ServerConnectEvent;
import net.md_5.bungee.api.plugin.Plugin;
import net.md_5.bungee.api.plugin.PluginManager;
import net.md_5.bungee.api.scheduler.TaskScheduler;

public class StandInProxy extends ProxyServer {

    private final Logger logger = Logger.getLogger("StandInProxy");
    private final PluginManager pluginManager = new PluginManager(this);
    private final Map<String, ProxiedPlayer> players = new LinkedHashMap<>();
    private final CommandSender console = sender(CommandSender.class, null, null);
    private final File pluginsFolder;

    private StandInProxy(File pluginsFolder) {
        this.pluginsFolder = pluginsFolder;
    }

    public static void main(String[] args) throws Exception {
        System.setErr(System.out);
        System.setProperty("java.util.logging.SimpleFormatter.format", "[%4$s] %5$s%6$s%n");
        StandInProxy proxy = new StandInProxy(new File(args.length > 0 ? args[0] : "plugins"));
        ProxyServer.setInstance(proxy);
        proxy.pluginManager.detectPlugins(proxy.pluginsFolder);
        proxy.pluginManager.loadPlugins();
        proxy.pluginManager.enablePlugins();
        System.out.println("Ready");
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null && !line.trim().equals("stop"); ) {
            proxy.console(line.trim().split(" +"));
        }
        for (Plugin plugin : proxy.pluginManager.getPlugins()) {
            plugin.onDisable();
        }
    }

    private void console(String[] words) {
        List<String> rest = Arrays.asList(words).subList(Math.min(2, words.length), words.length);
        if (words[0].equals("join") && words.length > 1) {
            players.put(words[1], sender(ProxiedPlayer.class, words[1], rest));
            // Only ServerConnectEvent is fired, with a null target, unlike BungeeCord, which fires
            // its login events first and names the server being joined.
            pluginManager.callEvent(new ServerConnectEvent(players.get(words[1]), null, ServerConnectEvent.Reason.JOIN_PROXY));
            if (players.containsKey(words[1])) {
                System.out.println(words[1] + " is connected");
            }
        } else if (words[0].equals("ping")) {
            ServerPing ping = new ServerPing();
            ping.setDescription("§1A stand-in proxy");
            // The connection is null here, unlike BungeeCord, which passes the pinging client's
            // connection.
            pluginManager.callEvent(new ProxyPingEvent(null, ping, (event, error) -> System.out.println("MOTD: " + event.getResponse().getDescription())));
        } else if (!(words[0].equals("chat") && words.length > 2 && players.containsKey(words[1]) ? pluginManager.dispatchCommand(players.get(words[1]), String.join(" ", rest).substring(1))
                : pluginManager.dispatchCommand(console, String.join(" ", words)))) {
            System.out.println("Not run: " + String.join(" ", words));
        }
    }

    /** A player, or with no name the console, which has every permission; it prints what it is sent. */
    private <T> T sender(Class<T> type, String name, List<String> permissions) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (self, method, args) -> switch (method.getName()) {
            case "getName" -> name == null ? "CONSOLE" : name;
            case "hasPermission" -> permissions == null || permissions.contains(args[0]);
            case "sendMessage" -> {
                System.out.println((name == null ? "" : "[" + name + "] ") + args[0]);
                yield null;
            }
            case "disconnect" -> {
                if (players.remove(name) != null) {
                    System.out.println(name + " disconnected: " + args[0]);
                }
                yield null;
            }
            default -> null;
        }));
    }

    /** Every setting answers false: only isLogCommands is asked for. */
    @Override public ProxyConfig getConfig() {
        return (ProxyConfig) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {ProxyConfig.class}, (self, method, args) -> false);
    }

    @Override public String getName() { return "StandInProxy"; }
    @Override public String getVersion() { return "stand-in"; }
    /**
     * Gives the key itself, unlike BungeeCord, which formats the text its message bundle holds for
     * that key.
     */
    @Override public String getTranslation(String name, Object... args) { return name; }
    @Override public Logger getLogger() { return logger; }
    @Override public Collection<ProxiedPlayer> getPlayers() { return players.values(); }
    @Override public ProxiedPlayer getPlayer(String name) { return players.get(name); }
    /**
     * Finds nobody, unlike BungeeCord, which also looks players up by UUID.
     */
    @Override public ProxiedPlayer getPlayer(UUID uuid) { return null; }
    @Override public Map<String, ServerInfo> getServers() { return Collections.emptyMap(); }
    @Override public ServerInfo getServerInfo(String name) { return null; }
    @Override public PluginManager getPluginManager() { return pluginManager; }
    @Override public ConfigurationAdapter getConfigurationAdapter() { return null; }
    @Override public void setConfigurationAdapter(ConfigurationAdapter adapter) { }
    @Override public ReconnectHandler getReconnectHandler() { return null; }
    @Override public void setReconnectHandler(ReconnectHandler handler) { }
    /**
     * Neither stop does anything, unlike BungeeCord, which disconnects players and disables
     * plug-ins.
     */
    @Override public void stop() { }
    @Override public void stop(String reason) { }
    @Override public void registerChannel(String channel) { }
    @Override public void unregisterChannel(String channel) { }
    @Override public Collection<String> getChannels() { return Collections.emptyList(); }
    @Override public String getGameVersion() { return null; }
    @Override public int getProtocolVersion() { return 0; }
    @Override public ServerInfo constructServerInfo(String name, InetSocketAddress address, String motd, boolean restricted) { return null; }
    @Override public ServerInfo constructServerInfo(String name, SocketAddress address, String motd, boolean restricted) { return null; }
    @Override public CommandSender getConsole() { return console; }
    @Override public File getPluginsFolder() { return pluginsFolder; }
    /**
     * Gives null, unlike BungeeCord, which returns its task scheduler.
     */
    @Override public TaskScheduler getScheduler() { return null; }
    @Override public int getOnlineCount() { return players.size(); }
    /**
     * The broadcasts do nothing, unlike BungeeCord, which sends the message to every player and to
     * the console.
     */
    @Override public void broadcast(String message) { }
    @Override public void broadcast(BaseComponent... message) { }
    @Override public void broadcast(BaseComponent message) { }
    @Override public Collection<String> getDisabledCommands() { return Collections.emptyList(); }
    @Override public Collection<ProxiedPlayer> matchPlayer(String match) { return Collections.emptyList(); }
    @Override public Title createTitle() { return null; }
    @Override public Unsafe unsafe() { return null; }
}
