// Stand-in for the Bukkit API and server, not Bukkit.
package org.bukkit;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

public class Server {

	private final File folder;
	private final PluginManager pluginManager = new PluginManager();
	private final BukkitScheduler scheduler = new BukkitScheduler();
	private final List<Player> onlinePlayers = new ArrayList<Player>();
	private final Logger logger = Logger.getLogger("Minecraft");

	public Server(File folder) {
		this.folder = folder;
		Bukkit.setServer(this);
	}

	public File getWorldContainer() {
		return new File(this.folder, ".");
	}

	public PluginManager getPluginManager() {
		return this.pluginManager;
	}

	public BukkitScheduler getScheduler() {
		return this.scheduler;
	}

	/**
	 * Hands out the modifiable list itself, unlike Bukkit, which gives a read-only view.
	 */
	public List<Player> getOnlinePlayers() {
		return this.onlinePlayers;
	}

	public Logger getLogger() {
		return this.logger;
	}

	public void join(Player player) {
		this.onlinePlayers.add(player);
		this.pluginManager.callEvent(new PlayerJoinEvent(player));
	}

	public void quit(Player player) {
		this.pluginManager.callEvent(new PlayerQuitEvent(player));
		this.onlinePlayers.remove(player);
	}
}
