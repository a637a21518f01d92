// Part of the server stand-in (stubs/), not the real server API: hands each event to the listeners' handlers that take it.
package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;

public class PluginManager {
    private record Handler(Listener listener, Method method, EventPriority priority) {}

    private final List<Handler> handlers = new ArrayList<>();

    public void registerEvents(Listener listener, Plugin plugin) {
        for (Method method : listener.getClass().getMethods()) {
            EventHandler handler = method.getAnnotation(EventHandler.class);
            if (handler != null) handlers.add(new Handler(listener, method, handler.priority()));
        }
    }

    public void callEvent(Event event) {
        List<Handler> matching = new ArrayList<>();
        for (Handler handler : handlers)
            if (handler.method().getParameterTypes()[0].isInstance(event)) matching.add(handler);
        matching.sort(Comparator.comparing(Handler::priority));
        for (Handler handler : matching) {
            try {
                handler.method().invoke(handler.listener(), event);
            } catch (ReflectiveOperationException e) {
                // A handler's exception stops the dispatch and is rethrown here; Bukkit logs it
                // and goes on with the other handlers.
                throw new IllegalStateException(e.getCause() != null ? e.getCause() : e);
            }
        }
    }
}
