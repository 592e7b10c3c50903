/*
 * Drives the plugin on the stub server and prints each outcome of a scripted scene: the bypass
 * list across a rejoin, a sneaking player hidden behind a wall, chest clicks cancelled unless
 * aimed at, and a hit revealing a hidden player. spigot.yml is written before the plugin is
 * enabled.
 */
package me.virustotal.AntiHax;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;

public class ExampleHost {

	public static void main(String[] args) throws Exception {
		// Uses the folder given as the first argument, or else a new temporary folder under
		// target.
		File folder = args.length > 0 ? new File(args[0]) : Files.createTempDirectory(Files.createDirectories(Path.of("target")), "server").toFile();
		File spigotFile = new File(folder, "spigot.yml");
		// An existing spigot.yml is kept, so a reused folder keeps its own tracking range.
		if (!spigotFile.exists()) {
			YamlConfiguration spigot = new YamlConfiguration();
			spigot.set("world-settings.default.entity-tracking-range.players", 48);
			spigot.save(spigotFile);
		}
		Server server = new Server(folder);
		AntiHax plugin = (AntiHax) server.getPluginManager().loadPlugin();
		server.getPluginManager().enablePlugin(plugin);
		System.out.println("Enabled with " + plugin.configFile.toPath().normalize() + ", tracking range " + plugin.range);

		World world = new World("world");
		Player steve = new Player("Steve", new Location(world, 0.5, 64, 0.5));
		Player alex = new Player("Alex", new Location(world, 0.5, 64, 6.5));
		// Op is set before joining so that the join puts Alex on the bypass list.
		alex.setOp(true);
		server.join(steve);
		server.join(alex);
		System.out.println("Steve and Alex (op) join: bypass list " + plugin.players);
		server.quit(alex);
		alex.setOp(false);
		server.join(alex);
		System.out.println("Alex rejoins, no longer op: bypass list " + plugin.players);

		world.getBlockAt(0, 65, 3).setType(Material.STONE);
		alex.setSneaking(true);
		server.getScheduler().tick(3);
		System.out.println("Alex sneaks behind a stone wall: hidden from Steve " + !steve.canSee(alex));
		alex.setSneaking(false);
		server.getScheduler().tick(1);
		System.out.println("Alex stands up: hidden from Steve " + !steve.canSee(alex));

		// Steve's yaw of 0 points his look along +Z in the stub, so the stone at z 3 is the first
		// block he aims at and this chest lies behind it; the chest placed at z 2 then becomes his
		// target.
		world.getBlockAt(0, 65, 5).setType(Material.CHEST);
		PlayerInteractEvent click = new PlayerInteractEvent(steve, Action.RIGHT_CLICK_BLOCK, world.getBlockAt(0, 65, 5));
		server.getPluginManager().callEvent(click);
		System.out.println("Steve right-clicks a chest behind the wall: cancelled " + click.isCancelled());
		world.getBlockAt(0, 65, 2).setType(Material.CHEST);
		click = new PlayerInteractEvent(steve, Action.RIGHT_CLICK_BLOCK, world.getBlockAt(0, 65, 2));
		server.getPluginManager().callEvent(click);
		System.out.println("Steve right-clicks the chest he aims at: cancelled " + click.isCancelled());

		alex.setSneaking(true);
		server.getScheduler().tick(1);
		System.out.println("Alex sneaks again: hidden from Steve " + !steve.canSee(alex));
		server.getPluginManager().callEvent(new EntityDamageByEntityEvent(alex, steve));
		System.out.println("Alex hits Steve: hidden from Steve " + !steve.canSee(alex));
	}
}
