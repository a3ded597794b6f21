/* Stand-in for the Bukkit API, not the real one: hands each event to the @EventHandler methods that take it. */
package org.bukkit.plugin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class PluginManager {

    private final List<Consumer<Object>> handlers = new ArrayList<>();

    public void registerEvents(Listener listener, Plugin plugin) {
        // Only public methods are found here, unlike Bukkit, which also registers the listener
        // class's own non-public @EventHandler methods.
        for (Method method : listener.getClass().getMethods()) {
            if (method.isAnnotationPresent(EventHandler.class) && method.getParameterCount() == 1) {
                handlers.add(event -> {
                    if (method.getParameterTypes()[0].isInstance(event)) {
                        try {
                            method.invoke(listener, event);
                        } catch (IllegalAccessException | InvocationTargetException e) {
                            System.out.println("Could not pass " + event.getClass().getSimpleName() + " to " + plugin + ": " + e.getCause());
                        }
                    }
                });
            }
        }
    }

    public void callEvent(Object event) {
        handlers.forEach(handler -> handler.accept(event));
    }
}
