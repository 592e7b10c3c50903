/*
 * Tests the plugin on the stub server. Each test calls enable to build a fresh server in a
 * temporary folder and set up a fixed scene: Steve faces +X, and a sneaking Alex stands six blocks
 * off along +Z with stone between their eyes. The alexHidden and cancelled helpers turn the
 * plugin's reactions into booleans for the assertions.
 */
package me.virustotal.AntiHax;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class AntiHaxTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	private final World world = new World("world");
	private final Player steve = new Player("Steve", new Location(this.world, 0.5, 64, 0.5, -90, 0));
	private final Player alex = new Player("Alex", new Location(this.world, 0.5, 64, 6.5));
	private File configFile;
	private String packedConfig;
	private Server server;

	private AntiHax enable(String config) throws Exception {
		// Player tracking range 48; the first test expects a range of 50 with it.
		Files.writeString(this.folder.getRoot().toPath().resolve("spigot.yml"), "world-settings: {default: {entity-tracking-range: {players: 48}}}");
		this.configFile = new File(this.folder.getRoot(), "plugins/AntiHax/config.yml");
		// The jar's default config, used both as the expected first-start file and as the base for
		// edited variants.
		this.packedConfig = new String(AntiHax.class.getResourceAsStream("/config.yml").readAllBytes());
		// Null writes no file, so the first call in a test is a first start.
		if (config != null) {
			this.configFile.getParentFile().mkdirs();
			Files.writeString(this.configFile.toPath(), config);
		}
		// A second call in one test gets a new server, while the world, the players and the
		// folder's files carry over.
		this.server = new Server(this.folder.getRoot());
		AntiHax plugin = (AntiHax) this.server.getPluginManager().loadPlugin();
		this.server.getPluginManager().enablePlugin(plugin);
		// This block lies on the line from Steve's eye at (0.5, 65.62, 0.5) to Alex's eye at (0.5,
		// 65.62, 6.5).
		this.world.getBlockAt(0, 65, 3).setType(Material.STONE);
		this.server.join(this.steve);
		this.server.join(this.alex);
		this.alex.setSneaking(true);
		return plugin;
	}

	/**
	 * Runs three ticks so the plugin's repeating tasks run before Steve's view of Alex is read.
	 */
	private boolean alexHidden() {
		this.server.getScheduler().tick(3);
		return !this.steve.canSee(this.alex);
	}

	/**
	 * Yaw -90 points Steve's look along +X at z 0.5 in the stub, so (2, 65, 1) lies beside his
	 * target row.
	 */
	private boolean cancelled(Action action, int z) {
		PlayerInteractEvent event = new PlayerInteractEvent(this.steve, action, this.world.getBlockAt(2, 65, z));
		this.server.getPluginManager().callEvent(event);
		return event.isCancelled();
	}

	@Test
	public void firstStartWritesDefaultConfigAndSwitchesFeatures() throws Exception {
		assertEquals(50, this.enable(null).range);
		assertEquals(this.packedConfig, Files.readString(this.configFile.toPath()));

		this.enable(this.packedConfig.replace("freecam: true", "freecam: false").replace("player-hider: true", "player-hider: false"));
		assertFalse(this.alexHidden());
		this.world.getBlockAt(2, 65, 1).setType(Material.CHEST);
		// Default settings cancel this off-target click, as the chest test shows, so false here
		// means the freecam switch turned that off.
		assertFalse(this.cancelled(Action.RIGHT_CLICK_BLOCK, 1));
	}

	@Test
	public void configWithoutCheckPerTicksIsUpdated() throws Exception {
		this.enable(null);
		AntiHax plugin = this.enable(this.packedConfig.replace("checkPerTicks: 1\n", ""));
		assertEquals(1, YamlConfiguration.loadConfiguration(this.configFile).getInt("checkPerTicks"));
		assertEquals(1, plugin.checkPerTicks);
	}

	@Test
	public void sneakingPlayerOutOfSightIsHidden() throws Exception {
		this.enable(null);
		assertTrue(this.alexHidden());
		this.world.getBlockAt(0, 65, 3).setType(Material.AIR);
		assertFalse(this.alexHidden());
		this.world.getBlockAt(0, 65, 3).setType(Material.STONE);
		assertTrue(this.alexHidden());
		this.alex.setSneaking(false);
		assertFalse(this.alexHidden());

		// With the stone still in place, glass in Alex's eye block keeps him visible.
		this.world.getBlockAt(0, 65, 6).setType(Material.GLASS);
		this.alex.setSneaking(true);
		assertFalse(this.alexHidden());
	}

	@Test
	public void bypassListHoldsOpsAndPermissionHolders() throws Exception {
		this.steve.setPermission("antihax.bypass", true);
		this.alex.setOp(true);
		AntiHax plugin = this.enable(null);
		assertEquals(List.of("Steve", "Alex"), plugin.players);
		// Rejoining without op drops Alex; Steve, still listed, keeps seeing him behind the wall.
		this.server.quit(this.alex);
		this.alex.setOp(false);
		this.server.join(this.alex);
		assertEquals(List.of("Steve"), plugin.players);
		assertFalse(this.alexHidden());
	}

	@Test
	public void damageShowsHiddenPlayers() throws Exception {
		this.enable(null);
		assertTrue(this.alexHidden());
		this.server.getPluginManager().callEvent(new EntityDamageByEntityEvent(this.alex, this.steve));
		assertTrue(this.steve.canSee(this.alex));
		// The reveal lasts only until the next check hides Alex again.
		assertTrue(this.alexHidden());
		this.server.getPluginManager().callEvent(new EntityDamageByEntityEvent(this.steve, this.alex));
		assertTrue(this.steve.canSee(this.alex));
	}

	@Test
	public void clickOnChestNotAimedAtIsCancelled() throws Exception {
		this.enable(null);
		this.world.getBlockAt(2, 65, 0).setType(Material.CHEST);
		this.world.getBlockAt(2, 65, 1).setType(Material.CHEST);
		assertFalse(this.cancelled(Action.RIGHT_CLICK_BLOCK, 0));
		assertTrue(this.cancelled(Action.RIGHT_CLICK_BLOCK, 1));
		assertFalse(this.cancelled(Action.LEFT_CLICK_BLOCK, 1));

		this.world.getBlockAt(1, 65, 0).setType(Material.TORCH);
		assertFalse(this.cancelled(Action.RIGHT_CLICK_BLOCK, 0));
		assertTrue(this.cancelled(Action.RIGHT_CLICK_BLOCK, 1));
	}
}
