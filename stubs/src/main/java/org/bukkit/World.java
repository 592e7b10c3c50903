// Stand-in for the Bukkit API, not Bukkit.
package org.bukkit;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.block.Block;

public class World {

	private final String name;
	private final Map<List<Integer>, Block> blocks = new HashMap<List<Integer>, Block>();

	public World(String name) {
		this.name = name;
	}

	public String getName() {
		return this.name;
	}

	public Block getBlockAt(int x, int y, int z) {
		// Unset positions are air here, not generated terrain as in Bukkit.
		return this.blocks.computeIfAbsent(List.of(x, y, z), key -> new Block(new Location(this, x, y, z)));
	}

	public Block getBlockAt(Location location) {
		return this.getBlockAt(location.getBlockX(), location.getBlockY(), location.getBlockZ());
	}
}
