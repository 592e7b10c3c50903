/*
 * Reacts to one player damaging another by showing each of the two to the other if they were
 * hidden, so players in a fight can see each other again.
 */
package me.virustotal.AntiHax.XrayHide;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;

public class XrayHideDamageListener implements Listener {

	@EventHandler
	public void damagePlayer(EntityDamageByEntityEvent e) {
		if (e.getDamager() instanceof Player && e.getEntity() instanceof Player) {
			Player damager = (Player) e.getDamager();
			Player damaged = (Player) e.getEntity();
			if (!damager.canSee(damaged)) {
				damager.showPlayer(damaged);
			}
			if (!damaged.canSee(damager)) {
				damaged.showPlayer(damager);
			}
		}
	}
}
