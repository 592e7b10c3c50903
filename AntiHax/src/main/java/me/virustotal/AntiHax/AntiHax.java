/*
 * Sets up the plugin when it is enabled. It makes sure a config file exists, adding a missing
 * checkPerTicks key to older files, then loads the server's spigot.yml and the plugin config and
 * copies their values into public fields. XrayHideListener reads range, transparentBlocks, players
 * and checkPerTicks through its plugin reference, so those fields are filled before its repeating
 * task is scheduled. Config flags then decide which features start.
 */
package me.virustotal.AntiHax;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.logging.Level;

import me.virustotal.AntiHax.Freecam.AntiFreecamListener;
import me.virustotal.AntiHax.Freecam.AntiFreecamUtils;
import me.virustotal.AntiHax.XrayHide.XrayHideDamageListener;
import me.virustotal.AntiHax.XrayHide.XrayHideJoinLeaveListener;
import me.virustotal.AntiHax.XrayHide.XrayHideListener;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

public class AntiHax extends JavaPlugin {
	
	public List<String> containers;
	public List<String> conflict;
	public File configFile = new File(getDataFolder().getPath(), "config.yml");
	public AntiFreecamUtils utils;
	public YamlConfiguration spigotYaml;
	public YamlConfiguration config;
	public int range;
	public List<String> transparentBlocks;
	/**
	 * Names listed here are never hidden, and never have others hidden from them, by the sneak
	 * check.
	 */
	public ArrayList<String> players = new ArrayList<String>();
	public ArrayList<String> blocks;
	public int checkPerTicks;
	
	public void onEnable() {
		if (!configFile.exists()) {
			// On a first run the bundled defaults are written and the update check is skipped.
			this.saveDefaultConfig();
		} else {
			checkConfigForUpdate();
			this.reloadConfig();
		}
		
		// The world container path ends in ".", which is dropped before appending the file name
		String path = this.getServer().getWorldContainer().getAbsolutePath();
		path = path.substring(0, path.length() - 1);
		path += "spigot.yml";
		File file = new File(path);
		this.spigotYaml = YamlConfiguration.loadConfiguration(file);
		this.config = YamlConfiguration.loadConfiguration(this.configFile);
		
		// The search radius is the player tracking range plus two, so 48 becomes 50; a missing key
		// reads as 0, which gives 2.
		this.range = spigotYaml.getInt("world-settings.default.entity-tracking-range.players") + 2;
		this.transparentBlocks = this.config.getStringList("transparentBlocks");
		this.containers = getConfig().getStringList("interactBlocks");
		this.conflict = getConfig().getStringList("conflictingBlocks");
		// This is the hider task's repeat period in ticks, so a value of 1 runs the check every
		// tick.
		this.checkPerTicks = getConfig().getInt("checkPerTicks");
		
		this.utils = new AntiFreecamUtils(this);

		// Without this flag the hider task and its listeners are never started.
		if (this.config.getBoolean("player-hider")) {
			new XrayHideListener(this).checkPlayers();
			Bukkit.getPluginManager().registerEvents(new XrayHideDamageListener(), this);
			Bukkit.getPluginManager().registerEvents(new XrayHideJoinLeaveListener(this), this);
		}
		
		if (this.config.getBoolean("freecam")) {
			Bukkit.getPluginManager().registerEvents(new AntiFreecamListener(this), this);
		}
	}
	
	public void checkConfigForUpdate() {
		Set<String> keys = getConfig().getKeys(false);
		if (!keys.contains("checkPerTicks")) {
			Bukkit.getLogger().log(Level.INFO, "Configuration updated with new values");
			this.getConfig().set("checkPerTicks", 1);
			this.saveConfig();
		} else {
			Bukkit.getLogger().log(Level.INFO, "Configuration does not need to be updated");
		}
	}
	
}
