/*
 * Builds a 27-slot admin menu of crystal items and hands out copies of them when they are clicked.
 * openGUI reads each item's material from the CrystalTypes section of the plugin config and puts
 * one item per type in fixed slots, plus a reload button and an info item, then opens the one
 * static inventory for the player. onClick, which the constructor registers as a listener, cancels
 * every click in that inventory. For a crystal slot whose item still has the configured material,
 * it adds a freshly built copy to the player's inventory when they hold the matching permission.
 * Both methods read the static plugin field, so a GuiMenu must be constructed before openGUI is
 * called.
 */
package me.Ghoul.SimpleCrystals.sc;

import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * Acts as both the menu builder (the static openGUI) and its click listener (the instance
 * onClick). The same display names and lore are written out in both methods and nothing ties them
 * together, so changing a crystal's text in one leaves the other unchanged.
 */
public class GuiMenu implements Listener
{
	/**
	 * Set by the constructor and static so that the static openGUI can read the config; it is null
	 * until a GuiMenu has been constructed.
	 */
	static Main plugin;

	/**
	 * One inventory shared by all players; the first openGUI call builds it and each call refills it.
	 */
	public static Inventory gui;


	/**
	 * Each construction registers another listener, so two instances would each handle every click
	 * and hand out two copies.
	 */
	public GuiMenu(Main instance)
	{
		plugin = instance;
		Bukkit.getPluginManager().registerEvents(this, instance);
	}

	/**
	 * Chat tag placed before the reload message; it is an instance field, so only onClick can use
	 * it.
	 */
	private String prefix = ChatColor.GOLD + "[" + ChatColor.GREEN + "Sc" + ChatColor.GOLD + "]";

	/**
	 * Refills all eleven slots on every call, so the items follow the config as it is now; for
	 * example, after a reload a changed CrystalTypes.Heal shows in slot 0 on the next open. Slots
	 * count as row*9+column in the 3x9 grid: the crystals fill the first three columns of each row
	 * (0–2, 9–11, 18–20) and the buttons sit at 25 and 26 in the last row. Every other slot stays
	 * empty.
	 */
	public static void openGUI(final Player p)
	{
		// Created only once, with no holder; later calls reuse it, so every viewer shares it and
		// the title is fixed when it is first built.
		if (gui == null)
			gui = Bukkit.createInventory(null, 27, "" + ChatColor.DARK_PURPLE + ChatColor.BOLD + "SimpleCrystals" + " " + ChatColor.GOLD + "Admin Pannel");

		// The config value must be a Material name; getMaterial looks it up by exact name and
		// returns null when no name matches.
		final ItemStack is = new ItemStack(Material.getMaterial(plugin.getConfig().getString("CrystalTypes.Heal")));
		final ItemMeta im = is.getItemMeta();
		im.setDisplayName(ChatColor.GREEN + "Healing Crystal");
		final ArrayList<String> Lore = new ArrayList<String>();
		Lore.add(ChatColor.DARK_PURPLE + "[---------------------]");
		Lore.add(ChatColor.AQUA + "Right Click For Full Health");
		Lore.add(ChatColor.DARK_PURPLE + "[---------------------]");
		im.setLore(Lore);
		is.setItemMeta(im);
		gui.setItem(0, is);

		final ItemStack is2 = new ItemStack(Material.getMaterial(plugin.getConfig().getString("CrystalTypes.Feed")));
		final ItemMeta im2 = is2.getItemMeta();
		im2.setDisplayName(ChatColor.GREEN + "Food Crystal");
		final ArrayList<String> Lore2 = new ArrayList<String>();
		Lore2.add(ChatColor.DARK_PURPLE + "[-----------------------]");
		Lore2.add(ChatColor.AQUA + "Right Click For A Full Stomach");
		Lore2.add(ChatColor.DARK_PURPLE + "[-----------------------]");
		im2.setLore(Lore2);
		is2.setItemMeta(im2);
		gui.setItem(1, is2);

		final ItemStack is3 = new ItemStack(Material.getMaterial(plugin.getConfig().getString("CrystalTypes.Money")));
		final ItemMeta im3 = is3.getItemMeta();
		im3.setDisplayName(ChatColor.GREEN + "Money Crystal");
		final ArrayList<String> Lore3 = new ArrayList<String>();
		Lore3.add(ChatColor.DARK_PURPLE + "[-----------------------]");
		Lore3.add(ChatColor.AQUA + "Right Click For Some Cash");
		Lore3.add(ChatColor.DARK_PURPLE + "[-----------------------]");
		im3.setLore(Lore3);
		is3.setItemMeta(im3);
		gui.setItem(2, is3);

		final ItemStack is4 = new ItemStack(Material.getMaterial(plugin.getConfig().getString("CrystalTypes.EXP")));
		final ItemMeta im4 = is4.getItemMeta();
		im4.setDisplayName(ChatColor.GREEN + "EXP Crystal");
		final ArrayList<String> Lore4 = new ArrayList<String>();
		Lore4.add(ChatColor.DARK_PURPLE + "[-----------------------]");
		Lore4.add(ChatColor.AQUA + "Right Click For Some EXP");
		Lore4.add(ChatColor.DARK_PURPLE + "[-----------------------]");
		im4.setLore(Lore4);
		is4.setItemMeta(im4);
		// 9 = 1*9+0, the first column of the second row.
		gui.setItem(9, is4);

		final ItemStack is5 = new ItemStack(Material.getMaterial(plugin.getConfig().getString("CrystalTypes.Spawn")));
		final ItemMeta im5 = is5.getItemMeta();
		im5.setDisplayName(ChatColor.GREEN + "Spawn Crystal");
		final ArrayList<String> Lore5 = new ArrayList<String>();
		Lore5.add(ChatColor.DARK_PURPLE + "[-----------------------]");
		Lore5.add(ChatColor.AQUA + "Right Click To Go To Spawn");
		Lore5.add(ChatColor.DARK_PURPLE + "[-----------------------]");
		im5.setLore(Lore5);
		is5.setItemMeta(im5);
		gui.setItem(10, is5);

		final ItemStack is6 = new ItemStack(Material.getMaterial(plugin.getConfig().getString("CrystalTypes.Sun")));
		final ItemMeta im6 = is6.getItemMeta();
		im6.setDisplayName(ChatColor.GREEN + "Sun Crystal");
		final ArrayList<String> Lore6 = new ArrayList<String>();
		Lore6.add(ChatColor.DARK_PURPLE + "[-----------------------]");
		Lore6.add(ChatColor.AQUA + "Right Click To Make It Sunny");
		Lore6.add(ChatColor.DARK_PURPLE + "[-----------------------]");
		im6.setLore(Lore6);
		is6.setItemMeta(im6);
		gui.setItem(11, is6);

		final ItemStack is7 = new ItemStack(Material.getMaterial(plugin.getConfig().getString("CrystalTypes.Day")));
		final ItemMeta im7 = is7.getItemMeta();
		im7.setDisplayName(ChatColor.GREEN + "Day Crystal");
		final ArrayList<String> Lore7 = new ArrayList<String>();
		Lore7.add(ChatColor.DARK_PURPLE + "[-----------------------]");
		Lore7.add(ChatColor.AQUA + "Right Click To Make It Day");
		Lore7.add(ChatColor.DARK_PURPLE + "[-----------------------]");
		im7.setLore(Lore7);
		is7.setItemMeta(im7);
		// 18 = 2*9+0, the first column of the third row.
		gui.setItem(18, is7);

		// The Trick key supplies the material for the item named God Crystal; onClick reads the
		// same key and checks the permission sc.god.
		final ItemStack is8 = new ItemStack(Material.getMaterial(plugin.getConfig().getString("CrystalTypes.Trick")));
		final ItemMeta im8 = is8.getItemMeta();
		im8.setDisplayName(ChatColor.GREEN + "God Crystal");
		final ArrayList<String> Lore8 = new ArrayList<String>();
		Lore8.add(ChatColor.DARK_PURPLE + "[-----------------------]");
		Lore8.add(ChatColor.AQUA + "Right Click To Become A God");
		Lore8.add(ChatColor.DARK_PURPLE + "[-----------------------]");
		im8.setLore(Lore8);
		is8.setItemMeta(im8);
		gui.setItem(19, is8);

		final ItemStack is9 = new ItemStack(Material.getMaterial(plugin.getConfig().getString("CrystalTypes.Op")));
		final ItemMeta im9 = is9.getItemMeta();
		im9.setDisplayName(ChatColor.GREEN + "Op Crystal");
		final ArrayList<String> Lore9 = new ArrayList<String>();
		Lore9.add(ChatColor.DARK_PURPLE + "[-----------------------]");
		Lore9.add(ChatColor.AQUA + "Right Click To Become An Operator");
		Lore9.add(ChatColor.DARK_PURPLE + "[-----------------------]");
		im9.setLore(Lore9);
		is9.setItemMeta(im9);
		gui.setItem(20, is9);

		final ItemStack is10 = new ItemStack(Material.PAPER);
		final ItemMeta im10 = is10.getItemMeta();
		im10.setDisplayName(ChatColor.GOLD + "Admin Button:" + " " + ChatColor.AQUA + ChatColor.BOLD + "Reload");
		final ArrayList<String> Lore10 = new ArrayList<String>();
		Lore10.add(ChatColor.AQUA + "Click To Reload The Config");
		im10.setLore(Lore10);
		// A level-1 enchantment with the level-limit bypass set to true, hidden by HIDE_ENCHANTS,
		// so the paper shows the enchanted glint but no enchantment line.
		im10.addEnchant(Enchantment.DAMAGE_ALL, 1, true);
		im10.addItemFlags(ItemFlag.HIDE_ENCHANTS);
		is10.setItemMeta(im10);
		// onClick reloads only on slot 25 holding PAPER, so the slot and the material here must
		// stay in step with that check.
		gui.setItem(25, is10);

		final ItemStack is11 = new ItemStack(Material.NETHER_STAR);
		final ItemMeta im11 = is11.getItemMeta();
		im11.setDisplayName("" + ChatColor.GOLD + ChatColor.BOLD + "Plugin Info:");
		final ArrayList<String> Lore11 = new ArrayList<String>();
		Lore11.add(ChatColor.AQUA + "Created By" + " " + ChatColor.GOLD + "SampleAuthor");
		Lore11.add(ChatColor.AQUA + "Plugin Version:" + " " + ChatColor.GOLD + "1.6");
		im11.setLore(Lore11);
		im11.addEnchant(Enchantment.DAMAGE_ALL, 1, true);
		im11.addItemFlags(ItemFlag.HIDE_ENCHANTS);
		is11.setItemMeta(im11);
		// Slot 26 has no branch in onClick, so clicking it only cancels the event.
		gui.setItem(26, is11);

		// Opens the shared inventory even while others are viewing it; the refill above is seen by
		// every viewer at once.
		p.openInventory(GuiMenu.gui);
	}

	/**
	 * Runs for every inventory click on the server and returns early unless the click is in the
	 * menu. A crystal branch fires only when both the slot and the item type match, and the type
	 * is read from the config again at click time. If the config was reloaded with a new material
	 * after the menu was filled, the old item no longer matches and gives nothing until openGUI
	 * runs again. Without the permission, the click is cancelled and no message is sent.
	 */
	@SuppressWarnings("deprecation")
	@EventHandler
	public void onClick(final InventoryClickEvent e)
	{
		final Player p = (Player) e.getWhoClicked();

		// Only clicks while the menu is open count; gui is one shared static, built once, so every
		// player who has the menu open is in the same inventory.
		if (!e.getInventory().equals(GuiMenu.gui))
			return;

		// Cancelling before the null checks stops items from being taken out of the menu or put
		// into it, on an empty slot or with an item that has no display name as well.
		e.setCancelled(true);

		// A click in the player's own inventory below the menu gives nothing, though its slot
		// number may match a crystal slot.
		if (!GuiMenu.gui.equals(e.getClickedInventory()))
			return;

		// These three checks keep the branches below from touching a null item or meta; a click on
		// an empty slot returns here.
		if (e.getCurrentItem() == null)
			return;

		if (e.getCurrentItem().getItemMeta() == null)
			return;

		if (e.getCurrentItem().getItemMeta().getDisplayName() == null)
			return;

		// Each crystal slot hands the player a copy of that crystal if they hold its permission
		if ((e.getSlot() == 0) && (e.getCurrentItem().getType() == Material.getMaterial(plugin.getConfig().getString("CrystalTypes.Heal"))))
		{
			// The stack is created before the permission check but is only named and given when
			// the check passes. A new copy is given rather than the menu item, so the menu keeps
			// its slot filled.
			final ItemStack is = new ItemStack(Material.getMaterial(plugin.getConfig().getString("CrystalTypes.Heal")));
			if (p.hasPermission("sc.heal"))
			{
				final ItemMeta im = is.getItemMeta();
				im.setDisplayName(ChatColor.GREEN + "Healing Crystal");
				final ArrayList<String> Lore = new ArrayList<String>();
				Lore.add(ChatColor.DARK_PURPLE + "[---------------------]");
				Lore.add(ChatColor.AQUA + "Right Click For Full Health");
				Lore.add(ChatColor.DARK_PURPLE + "[---------------------]");
				im.setLore(Lore);
				is.setItemMeta(im);
				// addItem stacks onto matching items first; the map it returns of what did not fit
				// is not read, so a player with a full inventory receives nothing.
				p.getInventory().addItem(is);
			}
		}

		// Slot 1 = 0*9+1; same steps as the Heal branch, with permission sc.feed.
		if ((e.getSlot() == 1) && (e.getCurrentItem().getType() == Material.getMaterial(plugin.getConfig().getString("CrystalTypes.Feed"))))
		{
			final ItemStack is = new ItemStack(Material.getMaterial(plugin.getConfig().getString("CrystalTypes.Feed")));
			if (p.hasPermission("sc.feed"))
			{
				final ItemMeta im = is.getItemMeta();
				im.setDisplayName(ChatColor.GREEN + "Food Crystal");
				final ArrayList<String> Lore = new ArrayList<String>();
				Lore.add(ChatColor.DARK_PURPLE + "[-----------------------]");
				Lore.add(ChatColor.AQUA + "Right Click For A Full Stomach");
				Lore.add(ChatColor.DARK_PURPLE + "[-----------------------]");
				im.setLore(Lore);
				is.setItemMeta(im);
				p.getInventory().addItem(is);
			}
		}

		// Slot 2 = 0*9+2; permission sc.money.
		if ((e.getSlot() == 2) && (e.getCurrentItem().getType() == Material.getMaterial(plugin.getConfig().getString("CrystalTypes.Money"))))
		{
			final ItemStack is = new ItemStack(Material.getMaterial(plugin.getConfig().getString("CrystalTypes.Money")));
			if (p.hasPermission("sc.money"))
			{
				final ItemMeta im = is.getItemMeta();
				im.setDisplayName(ChatColor.GREEN + "Money Crystal");
				final ArrayList<String> Lore = new ArrayList<String>();
				Lore.add(ChatColor.DARK_PURPLE + "[-----------------------]");
				Lore.add(ChatColor.AQUA + "Right Click For Some Cash");
				Lore.add(ChatColor.DARK_PURPLE + "[-----------------------]");
				im.setLore(Lore);
				is.setItemMeta(im);
				p.getInventory().addItem(is);
			}
		}

		// Slot 9 = 1*9+0; same pattern as the Heal branch, with permission sc.exp.
		if ((e.getSlot() == 9) && (e.getCurrentItem().getType() == Material.getMaterial(plugin.getConfig().getString("CrystalTypes.EXP"))))
		{
			final ItemStack is = new ItemStack(Material.getMaterial(plugin.getConfig().getString("CrystalTypes.EXP")));
			if (p.hasPermission("sc.exp"))
			{
				final ItemMeta im = is.getItemMeta();
				im.setDisplayName(ChatColor.GREEN + "EXP Crystal");
				final ArrayList<String> Lore = new ArrayList<String>();
				Lore.add(ChatColor.DARK_PURPLE + "[-----------------------]");
				Lore.add(ChatColor.AQUA + "Right Click For Some EXP");
				Lore.add(ChatColor.DARK_PURPLE + "[-----------------------]");
				im.setLore(Lore);
				is.setItemMeta(im);
				p.getInventory().addItem(is);
			}
		}

		// Slot 10 = 1*9+1; permission sc.spawn.
		if ((e.getSlot() == 10) && (e.getCurrentItem().getType() == Material.getMaterial(plugin.getConfig().getString("CrystalTypes.Spawn"))))
		{
			final ItemStack is = new ItemStack(Material.getMaterial(plugin.getConfig().getString("CrystalTypes.Spawn")));
			if (p.hasPermission("sc.spawn"))
			{
				final ItemMeta im = is.getItemMeta();
				im.setDisplayName(ChatColor.GREEN + "Spawn Crystal");
				final ArrayList<String> Lore = new ArrayList<String>();
				Lore.add(ChatColor.DARK_PURPLE + "[-----------------------]");
				Lore.add(ChatColor.AQUA + "Right Click To Go To Spawn");
				Lore.add(ChatColor.DARK_PURPLE + "[-----------------------]");
				im.setLore(Lore);
				is.setItemMeta(im);
				p.getInventory().addItem(is);
			}
		}

		// Slot 11 = 1*9+2; permission sc.sun.
		if ((e.getSlot() == 11) && (e.getCurrentItem().getType() == Material.getMaterial(plugin.getConfig().getString("CrystalTypes.Sun"))))
		{
			final ItemStack is = new ItemStack(Material.getMaterial(plugin.getConfig().getString("CrystalTypes.Sun")));
			if (p.hasPermission("sc.sun"))
			{
				final ItemMeta im = is.getItemMeta();
				im.setDisplayName(ChatColor.GREEN + "Sun Crystal");
				final ArrayList<String> Lore = new ArrayList<String>();
				Lore.add(ChatColor.DARK_PURPLE + "[-----------------------]");
				Lore.add(ChatColor.AQUA + "Right Click To Make It Sunny");
				Lore.add(ChatColor.DARK_PURPLE + "[-----------------------]");
				im.setLore(Lore);
				is.setItemMeta(im);
				p.getInventory().addItem(is);
			}
		}

		// Slot 18 = 2*9+0; permission sc.day.
		if ((e.getSlot() == 18) && (e.getCurrentItem().getType() == Material.getMaterial(plugin.getConfig().getString("CrystalTypes.Day"))))
		{
			final ItemStack is = new ItemStack(Material.getMaterial(plugin.getConfig().getString("CrystalTypes.Day")));
			if (p.hasPermission("sc.day"))
			{
				final ItemMeta im = is.getItemMeta();
				im.setDisplayName(ChatColor.GREEN + "Day Crystal");
				final ArrayList<String> Lore = new ArrayList<String>();
				Lore.add(ChatColor.DARK_PURPLE + "[-----------------------]");
				Lore.add(ChatColor.AQUA + "Right Click To Make It Day");
				Lore.add(ChatColor.DARK_PURPLE + "[-----------------------]");
				im.setLore(Lore);
				is.setItemMeta(im);
				p.getInventory().addItem(is);
			}
		}

		// Reads CrystalTypes.Trick but checks sc.god and names the copy God Crystal, matching the
		// item openGUI puts in slot 19.
		if ((e.getSlot() == 19) && (e.getCurrentItem().getType() == Material.getMaterial(plugin.getConfig().getString("CrystalTypes.Trick"))))
		{
			final ItemStack is = new ItemStack(Material.getMaterial(plugin.getConfig().getString("CrystalTypes.Trick")));
			if (p.hasPermission("sc.god"))
			{
				final ItemMeta im = is.getItemMeta();
				im.setDisplayName(ChatColor.GREEN + "God Crystal");
				final ArrayList<String> Lore = new ArrayList<String>();
				Lore.add(ChatColor.DARK_PURPLE + "[-----------------------]");
				Lore.add(ChatColor.AQUA + "Right Click To Become A God");
				Lore.add(ChatColor.DARK_PURPLE + "[-----------------------]");
				im.setLore(Lore);
				is.setItemMeta(im);
				p.getInventory().addItem(is);
			}
		}

		// Slot 20 = 2*9+2; permission sc.op.
		if ((e.getSlot() == 20) && (e.getCurrentItem().getType() == Material.getMaterial(plugin.getConfig().getString("CrystalTypes.Op"))))
		{
			final ItemStack is = new ItemStack(Material.getMaterial(plugin.getConfig().getString("CrystalTypes.Op")));
			if (p.hasPermission("sc.op"))
			{
				final ItemMeta im = is.getItemMeta();
				im.setDisplayName(ChatColor.GREEN + "Op Crystal");
				final ArrayList<String> Lore = new ArrayList<String>();
				Lore.add(ChatColor.DARK_PURPLE + "[-----------------------]");
				Lore.add(ChatColor.AQUA + "Right Click To Become An Operator");
				Lore.add(ChatColor.DARK_PURPLE + "[-----------------------]");
				im.setLore(Lore);
				is.setItemMeta(im);
				p.getInventory().addItem(is);
			}
		}

		// Reload button
		if ((e.getSlot() == 25))
		{
			// Only the PAPER button at 25 reloads; the permission checked is pb.reload, which does
			// not use the sc prefix of the crystal permissions.
			if (e.getCurrentItem().getType() == Material.PAPER)
			{
				if (p.hasPermission("pb.reload"))
				{
					// The message goes out before reloadConfig runs. The reload does not refill
					// the open menu, so new materials appear only on the next openGUI call.
					p.sendMessage(prefix + " " + ChatColor.GREEN + "Config Successfully Reloaded");
					plugin.reloadConfig();
				}
			}
		}
	}
}
