// Stand-in for the Bukkit API, not Bukkit.
package org.bukkit.plugin;

public interface Plugin {

	void onEnable();
}
