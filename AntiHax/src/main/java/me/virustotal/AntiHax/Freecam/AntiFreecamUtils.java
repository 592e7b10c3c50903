/*
 * Coordinate helpers for the container-click check: they compare locations by integer block
 * coordinates and read neighbouring block types against the plugin's conflict list.
 */
package me.virustotal.AntiHax.Freecam;

import java.util.ArrayList;

import me.virustotal.AntiHax.AntiHax;

import org.bukkit.Location;
import org.bukkit.World;

public class AntiFreecamUtils
{
	
	private AntiHax plugin;
	
	public AntiFreecamUtils(AntiHax plugin)
	{
		this.plugin = plugin;
	}
	
	/**
	 * True when every axis differs by at most two blocks, a 5x5x5 cube around the sighted block,
	 * and worlds are not compared. Example: sighted (10,64,10) and clicked (12,63,9) give true,
	 * but clicked (13,64,10) gives false.
	 */
	public boolean isWithinCords(Location targetedBlock, Location clickedBlock)
	{
		int tgX = targetedBlock.getBlockX();
		int cbX = clickedBlock.getBlockX();
		int tgY = targetedBlock.getBlockY();
		int cbY = clickedBlock.getBlockY();
		int tgZ = targetedBlock.getBlockZ();
		int cbZ = clickedBlock.getBlockZ();
		if ((tgX + 1 == cbX || tgX == cbX || tgX - 1 == cbX || tgX + 2 == cbX || tgX - 2 == cbX) && (tgY + 1 == cbY || tgY == cbY || tgY - 1 == cbY || tgY + 2 == cbY || tgY - 2 == cbY) && (tgZ + 1 == cbZ || tgZ == cbZ || tgZ - 1 == cbZ || tgZ + 2 == cbZ || tgZ - 2 == cbZ)) 
		{
			return true;
		}
		return false;
	}
	
	/**
	 * Equal only when the x, y and z block coordinates and the world names all match, so two
	 * fractional positions inside one block count as equal.
	 */
	public boolean doCordsEqual(Location loc1, Location loc2)
	{
		String world1 = loc1.getWorld().getName();
		String world2 = loc2.getWorld().getName();
		int x1 = loc1.getBlockX();
		int y1 = loc1.getBlockY();
		int z1 = loc1.getBlockZ();
		int x2 = loc2.getBlockX();
		int y2 = loc2.getBlockY();
		int z2 = loc2.getBlockZ();
		if (x1 == x2 && y1 == y2 && z1 == z2 && world1.equals(world2)) {
			return true;
		}
		return false;
	}
	
	/**
	 * Checks the six face-adjacent blocks of the clicked location, not diagonals, and returns true
	 * at the first whose material name is in the conflict list.
	 */
	public boolean locContains(Location clickedBlock, Location targetedBlock)
	{
		World clickWorld = clickedBlock.getWorld();
		int cbX = clickedBlock.getBlockX();
		int cbY = clickedBlock.getBlockY();
		int cbZ = clickedBlock.getBlockZ();
		Location loc1 = new Location(clickWorld, cbX + 1, cbY, cbZ);
		Location loc2 = new Location(clickWorld, cbX - 1, cbY, cbZ);
		Location loc3 = new Location(clickWorld, cbX, cbY + 1, cbZ);
		Location loc4 = new Location(clickWorld, cbX, cbY - 1, cbZ);
		Location loc5 = new Location(clickWorld, cbX, cbY, cbZ + 1);
		Location loc6 = new Location(clickWorld, cbX, cbY, cbZ - 1);
		ArrayList<Location> locs = new ArrayList<Location>();
		locs.add(loc1);
		locs.add(loc2);
		locs.add(loc3);
		locs.add(loc4);
		locs.add(loc5);
		locs.add(loc6);
		boolean interfere = false;
		for (int i = 0; i < locs.size(); i++)
		{
			if (this.plugin.conflict.contains(clickWorld.getBlockAt(locs.get(i)).getType().name())) 
			{
				interfere = true;
				break;
			}
		}
		return interfere;
	}

}
