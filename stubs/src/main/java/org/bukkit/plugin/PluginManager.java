/* Stand-in for Bukkit's PluginManager (stubs/): plugins by name, listeners and enabling. */
package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.bukkit.Bukkit;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {
	public final Map<String, Plugin> plugins = new LinkedHashMap<>();
	private final List<Object[]> listeners = new CopyOnWriteArrayList<>();

	public Plugin getPlugin(String name) {
		return plugins.get(name);
	}

	public void registerEvents(Listener listener, Plugin plugin) {
		listeners.add(new Object[] { plugin, listener });
	}

	/** Calls each @EventHandler method, private ones too, whose parameter takes the event. */
	public void callEvent(Object event) throws ReflectiveOperationException {
		for (Object[] registered : listeners) {
			for (Method method : registered[1].getClass().getDeclaredMethods()) {
				if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(event)) {
					method.setAccessible(true);
					method.invoke(registered[1], event);
				}
			}
		}
	}

	public void enablePlugin(Plugin plugin) {
		plugins.put(plugin.getName(), plugin);
		((JavaPlugin) plugin).setEnabled(true);
	}

	/** Marks the plugin disabled before its onDisable, then drops its listeners and tasks. */
	public void disablePlugin(Plugin plugin) {
		((JavaPlugin) plugin).setEnabled(false);
		listeners.removeIf(registered -> registered[0] == plugin);
		Bukkit.getServer().tasks.removeIf(task -> task.plugin == plugin);
	}
}
