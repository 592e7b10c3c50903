package me.virustotal.AntiHax.XrayHide;

import java.util.List;

import me.virustotal.AntiHax.AntiHax;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;

public class XrayHideListener {
	
	private AntiHax plugin;

	public XrayHideListener(AntiHax plugin) {
		this.plugin = plugin;
	}

	/**
	 * Loops through all the online players checking if any sneaking players in a radius
	 * have line of sight, hiding or showing them accordingly.
	 */
	public void checkPlayers() {
		// Starts after 2 ticks and repeats every checkPerTicks ticks. Changing the field later
		// does not reschedule.
		Bukkit.getScheduler().scheduleSyncRepeatingTask(plugin, new Runnable() {
			@Override
			public void run() {
				for (Player p : Bukkit.getOnlinePlayers()) {
					List<Entity> entities = p.getNearbyEntities(plugin.range, plugin.range, plugin.range);
					for (Entity entity : entities) {
						if (entity instanceof Player) {
							Player player = (Player) entity;
							if (player.isSneaking() && !p.canSee(player)) {
								if (p.hasLineOfSight(player)) {
									p.showPlayer(player);
								}
							}
							if (player.isSneaking() && p.canSee(player)) {
								if (!p.hasLineOfSight(player)) {
									// Anyone listed in players, as viewer or target, is never
									// newly hidden. They can still be re-shown.
									if (!blockConflicts(player) && !plugin.players.contains(p.getName()) && !plugin.players.contains(player.getName())) {
										p.hidePlayer(player);									
									}
								}
							}
							// A hidden player who stops sneaking is shown again regardless of line
							// of sight.
							if (!player.isSneaking() && !p.canSee(player)) {
								p.showPlayer(player);
							}
						}
					}
				}
			}
		}, 2L, plugin.checkPerTicks);
	}

	/**
	 * Checks if the block at the player's head height is one of the configured transparent blocks
	 * @param player
	 * @return True if that block is listed in transparentBlocks, false otherwise
	 */
	public boolean blockConflicts(Player player) {
		Location loc = player.getLocation();
		// Only Y is snapped to a block, so this is the block one above the feet. X and Z are
		// floored by getBlockAt.
		loc.setY(player.getLocation().getBlockY() + 1);
		Material mat = loc.getWorld().getBlockAt(loc).getType();
		// Compares Material enum names, so config entries must match them exactly, e.g. upper
		// case.
		return this.plugin.transparentBlocks.contains(mat.name());
	}
}
