// Stand-in for the Bukkit API, not Bukkit.
package org.bukkit.entity;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;

public class Player extends Entity {

	private static final double EYE_HEIGHT = 1.62;
	private final String name;
	private final Map<String, Boolean> permissions = new HashMap<String, Boolean>();
	private final Set<Player> hiddenPlayers = new HashSet<Player>();
	private boolean op;
	private boolean sneaking;

	public Player(String name, Location location) {
		super(location);
		this.name = name;
	}

	public String getName() {
		return this.name;
	}

	public boolean isOp() {
		return this.op;
	}

	public void setOp(boolean op) {
		this.op = op;
	}

	public boolean hasPermission(String name) {
		// Ignores op status, unlike Bukkit, where ops hold unset permissions by default.
		return Boolean.TRUE.equals(this.permissions.get(name));
	}

	public void setPermission(String name, boolean value) {
		this.permissions.put(name, value);
	}

	public boolean isSneaking() {
		return this.sneaking;
	}

	public void setSneaking(boolean sneaking) {
		this.sneaking = sneaking;
	}

	public boolean canSee(Player player) {
		return !this.hiddenPlayers.contains(player);
	}

	public void hidePlayer(Player player) {
		this.hiddenPlayers.add(player);
	}

	public void showPlayer(Player player) {
		this.hiddenPlayers.remove(player);
	}

	public Location getEyeLocation() {
		return this.getLocation().add(0, EYE_HEIGHT, 0);
	}

	public boolean hasLineOfSight(Entity other) {
		Location eye = this.getEyeLocation();
		Location target = other.getLocation().add(0, EYE_HEIGHT, 0);
		double distance = eye.distance(target);
		return this.firstBlock((target.getX() - eye.getX()) / distance, (target.getY() - eye.getY()) / distance,
				(target.getZ() - eye.getZ()) / distance, distance).getType() == Material.AIR;
	}

	public Block getTargetBlock(HashSet<Byte> transparent, int maxDistance) {
		double yaw = Math.toRadians(this.getLocation().getYaw());
		double pitch = Math.toRadians(this.getLocation().getPitch());
		// Ignores the transparent set and passes only air, unlike Bukkit, which also passes the
		// listed block types.
		return this.firstBlock(-Math.sin(yaw) * Math.cos(pitch), -Math.sin(pitch), Math.cos(yaw) * Math.cos(pitch), maxDistance);
	}

	private Block firstBlock(double x, double y, double z, double distance) {
		Location point = this.getEyeLocation();
		Block block = point.getWorld().getBlockAt(point);
		for (double step = 0.1; step < distance && block.getType() == Material.AIR; step += 0.1) {
			block = point.getWorld().getBlockAt(point.add(x * 0.1, y * 0.1, z * 0.1));
		}
		return block;
	}
}
