/*
 * Turns a right-click in the air with a configured "crystal" item into a one-shot effect: healing,
 * feeding, a Vault economy deposit, experience, or a command run as the player. For each event,
 * the crystal checks run in a fixed order. Each check matches the held item's type against a
 * material name from the CrystalTypes config section, its display name against a green-coloured
 * crystal name, and a permission. The first match applies its effect, removes one item from the
 * stack, sends a prefixed config message and returns. Only the Healing Crystal uses the per-player
 * cooldown map, which persists across events for this listener instance.
 */
package me.Ghoul.SimpleCrystals.sc;

import java.util.HashMap;
import java.util.UUID;

import net.md_5.bungee.api.ChatColor;
import net.milkbowl.vault.economy.EconomyResponse;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.Particle;
import org.bukkit.attribute.Attribute;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.EquipmentSlot;

public class CrystalEvents implements Listener{
	/**
	 * Source of the config values, the economy used by the Money Crystal, and the plugin that owns
	 * this listener's registration.
	 */
	Main plugin;
	
	public CrystalEvents(Main plugin) {
		this.plugin = plugin;
		// The constructor registers the listener itself, so each new instance is registered again
		// and handles every interact event alongside the others.
		Bukkit.getPluginManager().registerEvents(this, plugin);
	}
	/**
	 * Maps a player's UUID to the epoch-millisecond time when their heal cooldown ends.
	 */
	private HashMap<UUID, Long> cooldown = new HashMap<>();
	/**
	 * Gold brackets around a green "Sc"; every player message begins with it, followed by a space.
	 */
	private String prefix = "" + ChatColor.GOLD+"["+ChatColor.GREEN+"Sc"+ChatColor.GOLD+"]";
	@EventHandler
	public void onInteract (PlayerInteractEvent event) {
		final Action action = event.getAction();
		final Player p = event.getPlayer();
		// A right-click in the air can fire once for each hand, and every crystal is read from the
		// main hand, so only the main hand's event counts.
		if (event.getHand() != EquipmentSlot.HAND) {
			return;
		}
		// Material.getMaterial resolves the configured name, so the crystal's item type is set in
		// config rather than fixed in code.
		if(action.equals(Action.RIGHT_CLICK_AIR) && p.getInventory().getItemInMainHand().getType().equals(Material.getMaterial(plugin.getConfig().getString("CrystalTypes.Heal")))) {
			// Entries are never removed, so an expired timestamp stays in the map and only fails
			// the comparison; only a Healing Crystal is blocked while the player is cooling down.
			if (cooldown.containsKey(p.getUniqueId()) && cooldown.get(p.getUniqueId()) > System.currentTimeMillis() && p.getInventory().getItemInMainHand().getItemMeta().getDisplayName().equals(ChatColor.GREEN+"Healing Crystal")){
				event.setCancelled(true);
				// Integer division truncates the seconds shown: 14,500 ms left prints "14
				// Seconds".
				Long remainingTime = cooldown.get(p.getUniqueId()) - System.currentTimeMillis();
				p.sendMessage(prefix +" "+ChatColor.GOLD+"You Must Wait"+" "+ChatColor.AQUA+ (remainingTime/1000)+" "+ChatColor.GOLD+"Seconds");
				p.spawnParticle(Particle.SPELL_WITCH,p.getLocation(), 100, 1.00, 1.00, 1.00, 0.5);
				return;
			}else if(p.getInventory().getItemInMainHand().getItemMeta().getDisplayName().equals(ChatColor.GREEN+"Healing Crystal") && p.hasPermission("sc.heal")){

		       // A player already at the max-health attribute value keeps the crystal, and no
		       // cooldown is started.
		       if(p.getHealth() == p.getAttribute(Attribute.GENERIC_MAX_HEALTH).getValue()) {
		    	   p.sendMessage(prefix +" "+ChatColor.GREEN+"Your Health Is Full!");
		    	   return;
		       }
		       // CoolDown is read in seconds, defaults to 15, and is converted to milliseconds.
		       // Healing at t=1,000,000 ms with the default stores 1,015,000.
		       cooldown.put(p.getUniqueId(), System.currentTimeMillis() + (plugin.getConfig().getInt("CoolDown", 15) * 1000));
		       p.spawnParticle(Particle.VILLAGER_HAPPY,p.getLocation(), 100, 1.00, 1.00, 1.00, 5);
		       p.setHealth(p.getAttribute(Attribute.GENERIC_MAX_HEALTH).getValue());
		       // Lowering the held stack's amount by one consumes a single crystal; a stack of 1
		       // drops to 0.
		       p.getInventory().getItemInMainHand().setAmount(p.getInventory().getItemInMainHand().getAmount()-1);
		       p.sendMessage(prefix +" "+ ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("Messages.Heal")));
		       return;
			}
	     }
		// Unlike the heal check, a non-matching display name here simply falls through to the
		// later checks.
		if(action.equals(Action.RIGHT_CLICK_AIR) && p.getInventory().getItemInMainHand().getType().equals(Material.getMaterial(plugin.getConfig().getString("CrystalTypes.Feed"))) && p.getInventory().getItemInMainHand().getItemMeta().getDisplayName().equals(ChatColor.GREEN + "Food Crystal") && p.hasPermission("sc.feed")) {
		       // 20 is the game's full hunger bar, so a full player keeps the crystal.
		       if(p.getFoodLevel() >= 20) {
		    	   p.sendMessage(prefix +" "+ChatColor.GREEN+"Your Stomach Is Full!");
		    	   return;
		       }
		       else if(p.getFoodLevel() < 20) {
		    	   
		       }
	       	   p.spawnParticle(Particle.VILLAGER_HAPPY,p.getLocation(), 100, 1.00, 1.00, 1.00, 5);
		       // Only the food level is set to full; saturation is left unchanged.
		       p.setFoodLevel(20);
		       p.getInventory().getItemInMainHand().setAmount(p.getInventory().getItemInMainHand().getAmount()-1);
		       p.sendMessage(prefix +" "+ ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("Messages.Feed")));
		       return;
			}
		if(action.equals(Action.RIGHT_CLICK_AIR) && p.getInventory().getItemInMainHand().getType().equals(Material.getMaterial(plugin.getConfig().getString("CrystalTypes.Money"))) && p.hasPermission("sc.money") && p.getInventory().getItemInMainHand().getItemMeta().getDisplayName().equals(ChatColor.GREEN + "Money Crystal")){
	      
	       // The deposit amount is the MoneyCrystal config value read as a double.
	       EconomyResponse response = plugin.getEconomy().depositPlayer(p, plugin.getConfig().getDouble("MoneyCrystal"));
	       // On a failed deposit the handler returns before consuming the crystal or sending any
	       // message.
	       if (!response.transactionSuccess()) {
	    	   return;
	       }
		   p.spawnParticle(Particle.VILLAGER_HAPPY,p.getLocation(), 100, 1.00, 1.00, 1.00, 5);
		   p.getInventory().getItemInMainHand().setAmount(p.getInventory().getItemInMainHand().getAmount()-1);
		   // The amount shown is the raw config string, so a configured 100 prints "$100" rather
		   // than the double form.
		   p.sendMessage(prefix +" "+ ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("Messages.Money")+" "+ChatColor.GREEN + "$" +plugin.getConfig().getString("MoneyCrystal")));
	       return;
		}
		if(action.equals(Action.RIGHT_CLICK_AIR) && p.getInventory().getItemInMainHand().getType().equals(Material.getMaterial(plugin.getConfig().getString("CrystalTypes.EXP"))) && p.hasPermission("sc.exp") && p.getInventory().getItemInMainHand().getItemMeta().getDisplayName().equals(ChatColor.GREEN+"EXP Crystal")) {
		     
		       p.spawnParticle(Particle.ENCHANTMENT_TABLE,p.getLocation(), 200, 1.00, 1.00, 1.00, 5);
		       p.getInventory().getItemInMainHand().setAmount(p.getInventory().getItemInMainHand().getAmount()-1);
		       p.sendMessage(prefix +" "+ ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("Messages.EXP")));
		       // giveExp adds 25 experience points, not levels.
		       p.giveExp(25);
		       return;
		}
	    if(action.equals(Action.RIGHT_CLICK_AIR) && p.getInventory().getItemInMainHand().getType().equals(Material.getMaterial(plugin.getConfig().getString("CrystalTypes.Spawn"))) && p.hasPermission("sc.spawn") && p.getInventory().getItemInMainHand().getItemMeta().getDisplayName().equals(ChatColor.GREEN+"Spawn Crystal")) 
	    {
		       // performCommand runs "spawn" as the player, and its result is not checked, so the
		       // crystal is used even if that command does nothing.
		       p.performCommand("spawn");
		       p.getInventory().getItemInMainHand().setAmount(p.getInventory().getItemInMainHand().getAmount()-1);
		       p.sendMessage(prefix +" "+ ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("Messages.Spawn")));
		       p.spawnParticle(Particle.PORTAL,p.getLocation(), 1000, 1.00, 1.00, 1.00, 5);
		       return;
		}
	    // The weather command runs as the player, so the effect depends on the player being
	    // allowed to use it; without that right the crystal is kept.
	    if(action.equals(Action.RIGHT_CLICK_AIR) && p.getInventory().getItemInMainHand().getType().equals(Material.getMaterial(plugin.getConfig().getString("CrystalTypes.Sun"))) && p.hasPermission("sc.sun") && p.hasPermission("minecraft.command.weather") && p.getInventory().getItemInMainHand().getItemMeta().getDisplayName().equals(ChatColor.GREEN+"Sun Crystal")) {

		       p.performCommand("weather clear");
		       p.getInventory().getItemInMainHand().setAmount(p.getInventory().getItemInMainHand().getAmount()-1);
		       p.sendMessage(prefix +" "+ ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("Messages.Sun")));
		       p.spawnParticle(Particle.SPELL_WITCH,p.getLocation(), 200, 1.00, 1.00, 1.00, 5);
		       return;
		}
	    // As with the Sun Crystal, the player also needs the time command permission for the
	    // command run on their behalf.
	    if(action.equals(Action.RIGHT_CLICK_AIR) && p.getInventory().getItemInMainHand().getType().equals(Material.getMaterial(plugin.getConfig().getString("CrystalTypes.Day"))) && p.hasPermission("sc.day") && p.hasPermission("minecraft.command.time") && p.getInventory().getItemInMainHand().getItemMeta().getDisplayName().equals(ChatColor.GREEN + "Day Crystal")) {
		       p.performCommand("time set day");
		       p.getInventory().getItemInMainHand().setAmount(p.getInventory().getItemInMainHand().getAmount()-1);
		       p.sendMessage(prefix +" "+ ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("Messages.day")));
		       p.spawnParticle(Particle.SPELL_WITCH,p.getLocation(), 200, 1.00, 1.00, 1.00, 5);
		       return;
		}
	    // The Trick material paired with the "God Crystal" name summons primed TNT at the player's
	    // own position, since "~ ~ ~" is relative to whoever runs the command.
	    if(action.equals(Action.RIGHT_CLICK_AIR) && p.getInventory().getItemInMainHand().getType().equals(Material.getMaterial(plugin.getConfig().getString("CrystalTypes.Trick"))) && p.hasPermission("sc.trick") && p.hasPermission("minecraft.command.summon") && p.getInventory().getItemInMainHand().getItemMeta().getDisplayName().equals(ChatColor.GREEN+"God Crystal")) {
		       p.performCommand("summon minecraft:tnt ~ ~ ~");
		       p.getInventory().getItemInMainHand().setAmount(p.getInventory().getItemInMainHand().getAmount()-1);
		       p.sendMessage(prefix +" "+ ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("Messages.Trick")));
		       p.spawnParticle(Particle.LAVA,p.getLocation(), 200, 1.00, 1.00, 1.00, 5);
		       return;
		}
	}

}
