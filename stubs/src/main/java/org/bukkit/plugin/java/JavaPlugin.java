// Stand-in for the Bukkit API, not Bukkit.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.file.Files;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;

public class JavaPlugin implements Plugin {

	private final File dataFolder = new File(Bukkit.getServer().getWorldContainer(),
			"plugins/" + YamlConfiguration.loadConfiguration(new InputStreamReader(this.getResource("plugin.yml"))).getString("name"));
	private final File configFile = new File(this.dataFolder, "config.yml");
	private YamlConfiguration config;

	public void onEnable() {
	}

	public File getDataFolder() {
		return this.dataFolder;
	}

	public Server getServer() {
		return Bukkit.getServer();
	}

	public InputStream getResource(String filename) {
		return this.getClass().getClassLoader().getResourceAsStream(filename);
	}

	public YamlConfiguration getConfig() {
		if (this.config == null) {
			this.reloadConfig();
		}
		return this.config;
	}

	public void reloadConfig() {
		// No jar defaults are attached, unlike Bukkit, so missing keys read as 0, false or null.
		this.config = YamlConfiguration.loadConfiguration(this.configFile);
	}

	public void saveConfig() {
		try {
			this.getConfig().save(this.configFile);
		} catch (IOException e) {
			// Throws here, whereas Bukkit logs a failed save.
			throw new UncheckedIOException(e);
		}
	}

	public void saveDefaultConfig() {
		if (!this.configFile.exists()) {
			try (InputStream in = this.getResource("config.yml")) {
				this.dataFolder.mkdirs();
				Files.copy(in, this.configFile.toPath());
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
		}
	}
}
