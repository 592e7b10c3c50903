/*
 * Keeps the plugin's shared player-name list in step with online players who hold antihax.bypass
 * or operator status: names are added on join and removed on quit.
 */
package me.virustotal.AntiHax.XrayHide;

import me.virustotal.AntiHax.AntiHax;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;

public class XrayHideJoinLeaveListener implements Listener
{

	private AntiHax plugin;
	
	public XrayHideJoinLeaveListener(AntiHax plugin)
	{
		this.plugin = plugin;
	}
	
	@EventHandler
	public void joinPlayer(PlayerJoinEvent e) 
	{
		if (e.getPlayer().hasPermission("antihax.bypass") || e.getPlayer().isOp())
		{
			// Skips names already listed, so each name appears once.
			if (!this.plugin.players.contains(e.getPlayer().getName()))
			{
				this.plugin.players.add(e.getPlayer().getName());
			}
		}
	}
	
	@EventHandler
	public void leavePlayer(PlayerQuitEvent e) 
	{
		if (this.plugin.players.contains(e.getPlayer().getName()))
		{
			this.plugin.players.remove(e.getPlayer().getName());
		}
	}
	
}
