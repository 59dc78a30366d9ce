/*
 * On each player death, plays two sounds at the dead player's location, heard only by that player,
 * and when a killing player is known, tells killer and victim each other's names. The constructor
 * registers the listener, so creating one instance is enough.
 */
package me.Ghoul.SimpleCrystals.sc;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;

public class DeathEvent implements Listener{
	Main plugin;
	public DeathEvent(Main plugin) {
		this.plugin = plugin;
		Bukkit.getPluginManager().registerEvents(this, plugin);
	}
	private String prefix = ChatColor.GOLD + "[" +  ChatColor.GREEN + "Sc" + ChatColor.GOLD + "]"; 
	@SuppressWarnings("deprecation")
	@EventHandler
	public void onDeath(PlayerDeathEvent event) {
		Player killed = event.getEntity();
		killed.playSound(killed.getLocation(), Sound.BLOCK_ANVIL_LAND, 0.5F, 1.7F);
		killed.playSound(killed.getLocation(), Sound.ENTITY_ENDER_DRAGON_GROWL, 0.5F, 1.7F);
		Player killer = killed.getKiller();
		// With no player killer, only the sounds play and no message is sent.
		if (killer != null) {
			killer.sendMessage(prefix + " " + ChatColor.RED + "You Killed" + " " + killed.getName() + "!");
			killed.sendMessage(prefix + " " + ChatColor.RED + "You Were Killed By" + " " + killer.getName() + "!");
		}
	}

}
