// Stand-in for the Bukkit API, not Bukkit.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Location;

public class Entity {

	private Location location;

	public Entity(Location location) {
		this.location = location.clone();
	}

	public Location getLocation() {
		return this.location.clone();
	}

	public boolean teleport(Location location) {
		this.location = location.clone();
		return true;
	}

	public List<Entity> getNearbyEntities(double x, double y, double z) {
		List<Entity> entities = new ArrayList<Entity>();
		// Only online players are checked, unlike Bukkit, which returns nearby entities of every
		// kind.
		for (Player player : Bukkit.getOnlinePlayers()) {
			Location other = player.getLocation();
			if (player != this && other.getWorld() == this.location.getWorld() && Math.abs(other.getX() - this.location.getX()) <= x
					&& Math.abs(other.getY() - this.location.getY()) <= y && Math.abs(other.getZ() - this.location.getZ()) <= z) {
				entities.add(player);
			}
		}
		return entities;
	}
}
