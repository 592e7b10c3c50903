/*
 * Cancels a right-click on a container-listed block when the block in the player's line of sight,
 * up to 200 blocks away, is a different block, using the plugin's shared name lists and coordinate
 * helpers.
 */
package me.virustotal.AntiHax.Freecam;

import me.virustotal.AntiHax.AntiHax;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;

public class AntiFreecamListener implements Listener 
{

	private AntiHax plugin;
	
	public AntiFreecamListener(AntiHax plugin)
	{
		this.plugin = plugin;
	}

	@EventHandler(priority = EventPriority.NORMAL)
	public void freecam(PlayerInteractEvent e)
	{
		if (e.getAction() == Action.RIGHT_CLICK_BLOCK) 
		{
			Material block = e.getClickedBlock().getType();
			if (this.plugin.containers.contains(block.name())) 
			{
				Location targetedBlock = e.getPlayer().getTargetBlock(null, 200).getLocation();
				Location clickedBlock = e.getClickedBlock().getLocation();
				Material targetBlockType = e.getPlayer().getTargetBlock(null, 200).getType();
				Location tRounded = new Location(targetedBlock.getWorld(), targetedBlock.getBlockX(), targetedBlock.getBlockY(), targetedBlock.getBlockZ());
				Location cRounded = new Location(clickedBlock.getWorld(), clickedBlock.getBlockX(), clickedBlock.getBlockY(), clickedBlock.getBlockZ());
				// When the sighted block is the clicked block, the click stands and nothing is
				// cancelled.
				if (!plugin.utils.doCordsEqual(tRounded, cRounded))
				{
					// A mismatch is let through only if the sighted block is conflict-listed, at
					// most two blocks away on each axis, and the clicked block has a
					// conflict-listed face neighbour.
					if (this.plugin.conflict.contains(targetBlockType.name()) && this.plugin.utils.isWithinCords(targetedBlock, clickedBlock)) 
					{
						if (!this.plugin.utils.locContains(clickedBlock, targetedBlock)) 
						{
							e.setCancelled(true);
						}
						
					} 
					else 
					{
						e.setCancelled(true);
					}
				}
			}
		} 
		
	}
	
}
