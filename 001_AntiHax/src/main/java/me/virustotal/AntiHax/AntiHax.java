package me.virustotal.AntiHax;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.virustotal.AntiHax.Freecam.AntiFreecamListener;
import me.virustotal.AntiHax.Freecam.AntiFreecamUtils;
import me.virustotal.AntiHax.XrayHide.XrayHideDamageListener;
import me.virustotal.AntiHax.XrayHide.XrayHideJoinLeaveListener;
import me.virustotal.AntiHax.XrayHide.XrayHideListener;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

public class AntiHax extends JavaPlugin 
{
	public List<String> containers;
	public List<String> conflict;
	public File configFile = new File(getDataFolder().getPath(), "config.yml");
	public AntiFreecamUtils utils;
	public YamlConfiguration spigotYaml;
	public YamlConfiguration config;
	public int range;
	public List<String> transparentBlocks;
	public ArrayList<String> players = new ArrayList<String>();
	public ArrayList<String> blocks;
	
	public void onEnable() 
	{
		if (!configFile.exists()) 
		{
			saveDefaultConfig();
		}
		else
		{
			reloadConfig();
		}
		String path = getServer().getWorldContainer().getAbsolutePath();
		// drop the last character (the trailing "." of the world container path)
		path = path.substring(0, path.length() - 1);
		String spigot = path + "spigot.yml";
		File spigotFile = new File(spigot);
		this.spigotYaml = YamlConfiguration.loadConfiguration(spigotFile);
		this.config = YamlConfiguration.loadConfiguration(configFile);
		this.range = spigotYaml.getInt("world-settings.default.entity-tracking-range.players") + 2;
		this.transparentBlocks = this.config.getStringList("transparentBlocks");
		this.containers = getConfig().getStringList("interactBlocks");
		this.conflict = getConfig().getStringList("conflictingBlocks");
		this.utils = new AntiFreecamUtils(this);
		if (config.getBoolean("player-hider"))
		{
			new XrayHideListener(this).checkPlayers();
			Bukkit.getPluginManager().registerEvents(new XrayHideDamageListener(), this);
			Bukkit.getPluginManager().registerEvents(new XrayHideJoinLeaveListener(this), this);
		}
		if (config.getBoolean("freecam"))
		{
			Bukkit.getPluginManager().registerEvents(new AntiFreecamListener(this), this);
		}
	}

}
