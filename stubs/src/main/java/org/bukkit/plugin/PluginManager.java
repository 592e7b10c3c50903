// Stand-in for the Bukkit API, not Bukkit.
package org.bukkit.plugin;

import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class PluginManager {

	private final List<Listener> listeners = new ArrayList<Listener>();

	public Plugin loadPlugin() throws ReflectiveOperationException {
		YamlConfiguration description = YamlConfiguration.loadConfiguration(new InputStreamReader(this.getClass().getClassLoader().getResourceAsStream("plugin.yml")));
		return (Plugin) Class.forName(description.getString("main")).getConstructor().newInstance();
	}

	public void enablePlugin(Plugin plugin) {
		plugin.onEnable();
	}

	public void registerEvents(Listener listener, Plugin plugin) {
		// Ignores the plugin, unlike Bukkit, which requires it to be enabled.
		this.listeners.add(listener);
	}

	public void callEvent(Event event) {
		for (Listener listener : this.listeners) {
			for (Method method : listener.getClass().getMethods()) {
				if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(event)) {
					try {
						method.invoke(listener, event);
					} catch (ReflectiveOperationException e) {
						// Throws on handler failure; Bukkit logs it instead.
						throw new IllegalStateException(e);
					}
				}
			}
		}
	}
}
