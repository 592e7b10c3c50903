package me.virustotal.AntiHax.XrayHide;

import java.util.List;

import me.virustotal.AntiHax.AntiHax;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;

public class XrayHideListener 
{

	private AntiHax plugin;
	
	public XrayHideListener(AntiHax plugin)
	{
		this.plugin = plugin;
	}
	
	public void checkPlayers()
	{
		Bukkit.getScheduler().scheduleSyncRepeatingTask(this.plugin, new Runnable()
		{
			@Override
			public void run() 
			{
				for (Player p : Bukkit.getOnlinePlayers()) 
				{
					List<Entity> entities = p.getNearbyEntities(plugin.range, plugin.range, plugin.range);
					for (Entity entity : entities) 
					{
						if (entity instanceof Player)
						{
							Player player = (Player) entity;
							if (player.isSneaking() && !p.canSee(player) && p.hasLineOfSight(player)) 
							{
								p.showPlayer(player);
							}
							if (player.isSneaking() && p.canSee(player) && !p.hasLineOfSight(player) && !blockConflicts(player)) 
							{
								if (!plugin.players.contains(p.getName()) && !plugin.players.contains(player.getName())) 
								{
									p.hidePlayer(player);
								}
							}
							else if (!player.isSneaking() && !p.canSee(player))
							{
								p.showPlayer(player);
							}
						}
						
					}
				}
				
			}
			
		}, 2L, 1L);
	}
	
	public boolean blockConflicts(Player player)
	{
		Location loc = player.getLocation();
		loc.setY(player.getLocation().getBlockY() + 1);
		Material mat = loc.getWorld().getBlockAt(loc).getType();
		return this.plugin.transparentBlocks.contains(mat.name());
	}
	
	
}
