package me.Ghoul.SimpleCrystals.sc;

import java.util.HashMap;
import java.util.UUID;

import net.milkbowl.vault.economy.EconomyResponse;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.Particle;
import org.bukkit.Sound;
import org.bukkit.attribute.Attribute;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.util.Vector;

/**
 * Handles right-click-air use of each crystal type. Each crystal is recognised by its configured
 * material and its exact green display name, and each consumes one item from the main-hand stack.
 */
public class CrystalEvents implements Listener{
	Main plugin;
	public CrystalEvents(Main plugin) {
		this.plugin = plugin;
		Bukkit.getPluginManager().registerEvents(this, plugin);
	}
	/**
	 * Maps a player's UUID to the epoch millisecond when their next Healing Crystal use is
	 * allowed. Only the heal branch reads or writes it, and entries are never removed.
	 */
	private HashMap<UUID, Long> cooldown = new HashMap<UUID, Long>();
	private String prefix = ChatColor.GOLD + "[" +  ChatColor.GREEN + "Sc" + ChatColor.GOLD + "]";
	@EventHandler
	public void onInteract(PlayerInteractEvent event) {
		Action a = event.getAction();
		Player p = event.getPlayer();
		// A right-click in the air can fire once for each hand, and every crystal is read from the
		// main hand, so only the main hand's event counts.
		if (event.getHand() != EquipmentSlot.HAND) {
			return;
		}
		// Only RIGHT_CLICK_AIR counts, so clicking a block never triggers a crystal. If the config
		// key names no material, getMaterial yields null and this comparison is simply false.
		if (a.equals(Action.RIGHT_CLICK_AIR) && p.getInventory().getItemInMainHand().getType().equals(Material.getMaterial(plugin.getConfig().getString("CrystalTypes.Heal")))) {
			// A stored time equal to or before now counts as expired, so stale entries need no
			// cleanup. Only a Healing Crystal is held back; a plain item of its material is left alone.
			if(cooldown.containsKey(p.getUniqueId()) && cooldown.get(p.getUniqueId()) > System.currentTimeMillis() && p.getInventory().getItemInMainHand().getItemMeta().getDisplayName().equals(ChatColor.GREEN + "Healing Crystal")) {
				event.setCancelled(true);
				// Integer division truncates, so 1999 ms left is shown as 1 second and anything
				// under a second as 0.
				Long remainingTime = cooldown.get(p.getUniqueId()) - System.currentTimeMillis();
				p.sendMessage(prefix + " " + ChatColor.GOLD + "You Must Wait" + " " + ChatColor.AQUA + remainingTime / 1000 + " " + ChatColor.GOLD + "Seconds");
				p.spawnParticle(Particle.SPELL_WITCH, p.getLocation(), 100, 1, 1, 1, .5);
				return;
			} else {
				// An item with no custom name returns an empty string here, so plain items of the
				// crystal material never match.
				if(p.getInventory().getItemInMainHand().getItemMeta().getDisplayName().equals(ChatColor.GREEN + "Healing Crystal")) {
					if(p.hasPermission("sc.heal")) {
						//if health is full !
						if(p.getHealth() == p.getAttribute(Attribute.GENERIC_MAX_HEALTH).getValue()) {
							p.spawnParticle(Particle.SPELL_WITCH, p.getLocation(), 100, 1, 1, 1, .5);
							p.sendMessage(prefix + " " + ChatColor.GREEN + "Your Health Is Full!");
							return;
						}
						// CoolDown is read in seconds with a default of 15. For example, 15 gives
						// now + 15000 ms. The cooldown starts only after the full-health check, so
						// a refused use costs nothing.
						cooldown.put(p.getUniqueId(), System.currentTimeMillis() + (plugin.getConfig().getInt("CoolDown",15)*1000));
						p.spawnParticle(Particle.VILLAGER_HAPPY, p.getLocation(), 100, 1, 1, 1, 5);
						// Healing always restores to the max-health attribute, including any
						// modifiers, not to a fixed 20.
						p.setHealth(p.getAttribute(Attribute.GENERIC_MAX_HEALTH).getValue());
						//remove one heal crystal
						p.getInventory().getItemInMainHand().setAmount(p.getInventory().getItemInMainHand().getAmount() - 1);
						p.sendMessage(prefix + " " + ChatColor.translateAlternateColorCodes('&',plugin.getConfig().getString("Messages.Heal")));
						return;
					}
				}
			}
		}
		// IF PLAYER INTERACTS WITH FEED CRYSTAL
		if (a.equals(Action.RIGHT_CLICK_AIR) && p.getInventory().getItemInMainHand().getType().equals(Material.getMaterial(plugin.getConfig().getString("CrystalTypes.Feed")))) {
			// The Feed branch has no cooldown, unlike Heal.
			if(p.getInventory().getItemInMainHand().getItemMeta().getDisplayName().equals(ChatColor.GREEN + "Food Crystal")) {
				if(p.hasPermission("sc.feed")) {
					// 20 is the vanilla maximum food level, and setFoodLevel below refills to
					// exactly that. Saturation is left unchanged.
					if(p.getFoodLevel() >= 20) {
						p.spawnParticle(Particle.SPELL_WITCH, p.getLocation(), 100, 1, 1, 1, .5);
						p.sendMessage(prefix + " " + ChatColor.GREEN + "Your Stomach Is Full!");
						return;
					}
					p.spawnParticle(Particle.VILLAGER_HAPPY, p.getLocation(), 100, 1, 1, 1, 5);
					p.setFoodLevel(20);
					//remove one feed crystal
					p.getInventory().getItemInMainHand().setAmount(p.getInventory().getItemInMainHand().getAmount() - 1);
					p.sendMessage(prefix + " " + ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("Messages.Feed")));
					return;
				}
			}
		}
		//IF PLAYER INTERACTS WITH MONEY CRYSTAL
		if(a.equals(Action.RIGHT_CLICK_AIR) && p.getInventory().getItemInMainHand().getType().equals(Material.getMaterial(plugin.getConfig().getString("CrystalTypes.Money")))) {
			if(p.hasPermission("sc.money")) {
				if(p.getInventory().getItemInMainHand().getItemMeta().getDisplayName().equals(ChatColor.GREEN + "Money Crystal")) {
					//Give Economy Money
					EconomyResponse response = plugin.getEconomy().depositPlayer(p, plugin.getConfig().getDouble("MoneyCrystal"));
					// If the economy rejects the deposit, the crystal is kept and no message is
					// sent.
					if(!response.transactionSuccess()) {
						return;
					}
					p.spawnParticle(Particle.VILLAGER_HAPPY, p.getLocation(), 100, 1, 1, 1, 5);
					//remove one money crystal
					p.getInventory().getItemInMainHand().setAmount(p.getInventory().getItemInMainHand().getAmount() - 1);
					// The amount shown comes from the raw config string, so it matches the value
					// deposited but keeps its formatting as written.
					p.sendMessage(prefix + " " + ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("Messages.Money") + " " + ChatColor.GREEN + "$" + plugin.getConfig().getString("MoneyCrystal")));
					return;
		}
		}
		}
		// IF PLAYER INTERACTS WITH EXP CRYSTAL
		if(a.equals(Action.RIGHT_CLICK_AIR) && p.getInventory().getItemInMainHand().getType().equals(Material.getMaterial(plugin.getConfig().getString("CrystalTypes.EXP")))) {
			if(p.hasPermission("sc.exp")) {
				if(p.getInventory().getItemInMainHand().getItemMeta().getDisplayName().equals(ChatColor.GREEN + "EXP Crystal")) {
					//Give Player 50 experience
					p.spawnParticle(Particle.ENCHANTMENT_TABLE, p.getLocation(), 300, 1, 1, 1, 5);
					//remove one exp crystal
					p.getInventory().getItemInMainHand().setAmount(p.getInventory().getItemInMainHand().getAmount() - 1);
					p.sendMessage(prefix + " " + ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("Messages.EXP")));
					p.giveExp(50);
					return;
				}
			}
		}
		//IF PLAYER INTERACTS WITH SPAWN CRYSTAL
		if(a.equals(Action.RIGHT_CLICK_AIR) && p.getInventory().getItemInMainHand().getType().equals(Material.getMaterial(plugin.getConfig().getString("CrystalTypes.Spawn")))) {
			if(p.hasPermission("sc.spawn")) {
				if(p.getInventory().getItemInMainHand().getItemMeta().getDisplayName().equals(ChatColor.GREEN + "Spawn Crystal")) {
					//Sends To /spawn
					p.performCommand("spawn");
					//remove one spawn crystal
					p.getInventory().getItemInMainHand().setAmount(p.getInventory().getItemInMainHand().getAmount() - 1);
					p.sendMessage(prefix + " " + ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("Messages.Spawn")));
					p.spawnParticle(Particle.PORTAL, p.getLocation(), 1500, 1, 1, 1, 5);
					return;
				}
			}
		}
		// IF INTERACTS WITH SUN CRYSTAL
		if(a.equals(Action.RIGHT_CLICK_AIR) && p.getInventory().getItemInMainHand().getType().equals(Material.getMaterial(plugin.getConfig().getString("CrystalTypes.Sun")))) {
			// The Sun, Day and God commands run with the player's own rights, so without them the
			// crystal is kept.
			if(p.hasPermission("sc.sun") && p.hasPermission("minecraft.command.weather")) {
				if(p.getInventory().getItemInMainHand().getItemMeta().getDisplayName().equals(ChatColor.GREEN + "Sun Crystal"))  {
					//Clears the weather
					p.performCommand("weather clear");
					p.spawnParticle(Particle.SPELL_WITCH, p.getLocation(), 200, 1, 1, 1, 5);
					//remove one sun crystal
					p.getInventory().getItemInMainHand().setAmount(p.getInventory().getItemInMainHand().getAmount() - 1);
					p.sendMessage(prefix + " " + ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("Messages.Sun")));
					return;
				}
			}
		}
		// IF PLAYER INTERACTS WITH DAY CRYSTAL
		if(a.equals(Action.RIGHT_CLICK_AIR) && p.getInventory().getItemInMainHand().getType().equals(Material.getMaterial(plugin.getConfig().getString("CrystalTypes.Day")))) {
			if(p.hasPermission("sc.day") && p.hasPermission("minecraft.command.time")) {
				if(p.getInventory().getItemInMainHand().getItemMeta().getDisplayName().equals(ChatColor.GREEN + "Day Crystal")) {
					//Sets Time To Day
					p.performCommand("time set day");
					p.spawnParticle(Particle.SPELL_WITCH, p.getLocation(), 200, 1, 1, 1, 5);
					//remove one day crystal
					p.getInventory().getItemInMainHand().setAmount(p.getInventory().getItemInMainHand().getAmount() - 1);
					p.sendMessage(prefix + " " + ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("Messages.day")));
					return;
				}
			}
		}
		// IF PLAYER INTERACTS WITH TRICK CRYSTAL
		if(a.equals(Action.RIGHT_CLICK_AIR) && p.getInventory().getItemInMainHand().getType().equals(Material.getMaterial(plugin.getConfig().getString("CrystalTypes.Trick")))) {
			if(p.hasPermission("sc.trick") && p.hasPermission("minecraft.command.summon")) {
				// The Trick material is matched with the name "God Crystal", not "Trick Crystal".
				if(p.getInventory().getItemInMainHand().getItemMeta().getDisplayName().equals(ChatColor.GREEN + "God Crystal")) {
					//Spawns Tnt at location and explodes
					p.spawnParticle(Particle.LAVA, p.getLocation(), 500, 1, 1, 1, 5);
					p.spawnParticle(Particle.FLAME, p.getLocation(), 500, 1, 1, 1, 5);
					// The ~ ~ ~ coordinates put the TNT at the player's own position.
					p.performCommand("summon minecraft:tnt ~ ~ ~");
					//remove one trick crystal
					p.getInventory().getItemInMainHand().setAmount(p.getInventory().getItemInMainHand().getAmount() - 1);
					p.sendMessage(prefix + " " + ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("Messages.Trick")));
					return;
				}
			}
		}
		// IF PLAYER INTERACTS WITH OP CRYSTAL
		if(a.equals(Action.RIGHT_CLICK_AIR) && p.getInventory().getItemInMainHand().getType().equals(Material.getMaterial(plugin.getConfig().getString("CrystalTypes.Op")))) {
			if(p.hasPermission("sc.op")) {
				if(p.getInventory().getItemInMainHand().getItemMeta().getDisplayName().equals(ChatColor.GREEN + "Op Crystal")) {
					//Blinds user and launches them into the air
					p.spawnParticle(Particle.LAVA, p.getLocation(), 500, 1, 1, 1, 5);
					p.spawnParticle(Particle.FLAME, p.getLocation(), 500, 1, 1, 1, 5);
					// Duration is in ticks, so 100 ticks is 5 seconds. Amplifier 3 means level IV.
					p.addPotionEffect(new PotionEffect(PotionEffectType.BLINDNESS, 100, 3));
					p.setVelocity(new Vector(0.0, 1.5, 0.0));
					p.playSound(p.getLocation(), Sound.ENTITY_ENDER_DRAGON_GROWL, 3, 0.5F);
					// Title timings are fade-in 3, stay 100 and fade-out 3 ticks. Config text is
					// not passed through colour-code translation here.
					p.sendTitle(ChatColor.GOLD + plugin.getConfig().getString("Messages.OpTitle"), ChatColor.GREEN + plugin.getConfig().getString("Messages.OpSubTitle"), 3, 100, 3);
					//remove one op crystal
					p.getInventory().getItemInMainHand().setAmount(p.getInventory().getItemInMainHand().getAmount() - 1);
					
				}
			}
		}
	}
}
