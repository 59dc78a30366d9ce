/*
 * Bukkit plugin entry class that, on enable, requires a Vault economy provider, prepares the
 * config file and creates CrystalEvents with itself, then answers commands by handing out named
 * item stacks. Each crystal subcommand reads its item material from the config under CrystalTypes,
 * checks a per-crystal permission, sets a green display name and three lore lines, adds the item
 * to the sender's inventory and sends the configured Messages.Crystals text. The Economy instance
 * found during enable is kept in a field and returned by getEconomy, so it is only set once enable
 * has passed the Vault check.
 */
package me.Ghoul.SimpleCrystals.sc;

import java.util.ArrayList;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {
	
	@Override
	public void onEnable() {
		// Economy setup must succeed first; if it fails the plugin disables itself and returns, so
		// the config is never written and CrystalEvents is never created.
		if(!setupEconomy()){
			Bukkit.getConsoleSender().sendMessage("Disabled due to no Vault dependency found!");
			getServer().getPluginManager().disablePlugin(this);
			return;
		}
		// copyDefaults(true) copies default values into the loaded config so saveConfig writes
		// them to disk, and reloadConfig then reads the saved file back in.
		getConfig().options().copyDefaults(true);
		saveConfig();
		reloadConfig();
		// Created only after the economy is set and the config has been saved and reloaded, and
		// given this plugin instance.
		new CrystalEvents(this);
	}
	
	/**
	 * Returns true only when the Vault plugin is loaded and the services manager holds an Economy
	 * registration with a non-null provider; the provider is stored in econ as a side effect.
	 */
	private boolean setupEconomy()
    {
        if (getServer().getPluginManager().getPlugin("Vault") == null) {
            return false;
        }
        RegisteredServiceProvider<Economy> rsp = getServer().getServicesManager().getRegistration(Economy.class);
        if (rsp == null) {
            return false;
        }
        econ = rsp.getProvider();
        return econ != null;
    }
	
	/**
	 * Returns null if called before setupEconomy has succeeded.
	 */
	public Economy getEconomy(){
		return econ;
	}
	
	private Economy econ = null;
	
	/**
	 * Put in front of every reply except the non-player message, showing "[Sc]" with gold brackets
	 * and green letters.
	 */
	private String prefix = ChatColor.GOLD + "[" + ChatColor.GREEN + "Sc" + ChatColor.GOLD + "]";

	/**
	 * Returns true for every branch that returns early, permission denials included, and false
	 * when control reaches the end.
	 */
	@Override
	    public boolean onCommand(CommandSender sender, Command cmd, String CommandLable, String[] args) {
			// Non-player senders stop here because the crystal branches below add items to a
			// Player's inventory.
			if (!(sender instanceof Player)) {
				sender.sendMessage("Only Players Can Send This Command!");
			return true;
		}
				
		Player p = (Player) sender;
		
		// Only this branch checks the command name, and it does not return, so with zero arguments
		// control passes every length-1 test and reaches the final return false.
		if(args.length == 0 && cmd.getName().equalsIgnoreCase("sc")){
			sender.sendMessage(prefix + " " + ChatColor.GREEN + "Use /help For More Info!");
		}
		if(args.length == 1 && args[0].equalsIgnoreCase("Help")){
			sender.sendMessage(prefix + " " + ChatColor.GREEN + "/hs (/Help - Crystals)");
			return true;
		}
		// Lists the names accepted as the single argument; each maps to one of the branches below.
		if(args.length == 1 && args[0].equalsIgnoreCase("Crystals")){
			sender.sendMessage(prefix + " " + ChatColor.GOLD + "[---- Crystal List: ----]");
			sender.sendMessage(prefix + " " + ChatColor.AQUA + "Use /sc (Crystal Name)");
			sender.sendMessage(prefix + " " + ChatColor.GREEN + "Heal -" + ChatColor.AQUA + " " + "Heals Player To Max Health");
			sender.sendMessage(prefix + " " + ChatColor.GREEN + "Feed -" + ChatColor.AQUA + " " + "Feeds Player To Max Health");
			sender.sendMessage(prefix + " " + ChatColor.GREEN + "Money -" + ChatColor.AQUA + " " + "Gives Player Some Money");
			sender.sendMessage(prefix + " " + ChatColor.GREEN + "EXP -" + ChatColor.AQUA + " " + "Gives Player Some EXP");
			sender.sendMessage(prefix + " " + ChatColor.GREEN + "Spawn -" + ChatColor.AQUA + " " + "Sends Player To Spawn");
			sender.sendMessage(prefix + " " + ChatColor.GREEN + "Day -" + ChatColor.AQUA + " " + "Makes It DayTime");
			sender.sendMessage(prefix + " " + ChatColor.GREEN + "Sun -" + ChatColor.AQUA + " " + "Makes It Sunny");
			sender.sendMessage(prefix + " " + ChatColor.GREEN + "God -" + ChatColor.AQUA + " " + "Gives A Player God Mode");
			sender.sendMessage(prefix + " " + ChatColor.GOLD + "[--------------------]");
			return true;
		}
		// Every crystal branch has one shape: argument matched case-insensitively, material looked
		// up by name from CrystalTypes.<Name>, permission sc.<name> checked, then a single-item
		// stack with new meta added to the inventory. Example: /sc HEAL from a player with sc.heal
		// gives one item of the CrystalTypes.Heal material named Healing Crystal.
		if(args.length == 1 && args[0].equalsIgnoreCase("heal")){
			// The stack is built before the permission check, so the config lookup runs even for
			// players who are then denied.
			ItemStack is = new ItemStack(Material.getMaterial(getConfig().getString("CrystalTypes.Heal")));
			if(p.hasPermission("sc.heal")){
				// The meta is fetched, changed and written back with setItemMeta; edits to im do
				// not reach the stack until that call.
				ItemMeta im = is.getItemMeta();
				im.setDisplayName(ChatColor.GREEN + "Healing Crystal");
				ArrayList<String> Lore = new ArrayList<String>();
				Lore.add(ChatColor.DARK_PURPLE + "[---------------------]");
				Lore.add(ChatColor.AQUA + "Right Click For Full Health");
				Lore.add(ChatColor.DARK_PURPLE + "[---------------------]");
				im.setLore(Lore);
				is.setItemMeta(im);
				p.getInventory().addItem(is);
				// The configured message goes through translateAlternateColorCodes, so '&'
				// followed by a color code in the config becomes a chat color.
				p.sendMessage(prefix + " " + ChatColor.translateAlternateColorCodes('&', getConfig().getString("Messages.Crystals")));
				return true;
			}else{
				p.sendMessage(prefix + " " + ChatColor.RED + "You Need Permission For That!");
				return true;
			}
		}
		// Same steps as heal, differing only in argument, config key, permission, display name and
		// lore text.
		if(args.length == 1 && args[0].equalsIgnoreCase("feed")){
			ItemStack is = new ItemStack(Material.getMaterial(getConfig().getString("CrystalTypes.Feed")));
			if(p.hasPermission("sc.feed")){
				ItemMeta im = is.getItemMeta();
				im.setDisplayName(ChatColor.GREEN + "Food Crystal");
				ArrayList<String> Lore = new ArrayList<String>();
				Lore.add(ChatColor.DARK_PURPLE + "[-----------------------]");
				Lore.add(ChatColor.AQUA + "Right Click For A Full Stomach");
				Lore.add(ChatColor.DARK_PURPLE + "[-----------------------]");
				im.setLore(Lore);
				is.setItemMeta(im);
				p.getInventory().addItem(is);
				p.sendMessage(prefix + " " + ChatColor.translateAlternateColorCodes('&', getConfig().getString("Messages.Crystals")));
				return true;
			}else{
				p.sendMessage(prefix + " " + ChatColor.RED + "You Need Permission For That!");
				return true;
			}
		}
		if(args.length == 1 && args[0].equalsIgnoreCase("money")){
			ItemStack is = new ItemStack(Material.getMaterial(getConfig().getString("CrystalTypes.Money")));
			if(p.hasPermission("sc.money")){
				ItemMeta im = is.getItemMeta();
				im.setDisplayName(ChatColor.GREEN + "Money Crystal");
				ArrayList<String> Lore = new ArrayList<String>();
				Lore.add(ChatColor.DARK_PURPLE + "[-----------------------]");
				Lore.add(ChatColor.AQUA + "Right Click For Some Cash");
				Lore.add(ChatColor.DARK_PURPLE + "[-----------------------]");
				im.setLore(Lore);
				is.setItemMeta(im);
				p.getInventory().addItem(is);
				p.sendMessage(prefix + " " + ChatColor.translateAlternateColorCodes('&', getConfig().getString("Messages.Crystals")));
				return true;
			}else{
				p.sendMessage(prefix + " " + ChatColor.RED + "You Need Permission For That!");
				return true;
			}
		}
		if(args.length == 1 && args[0].equalsIgnoreCase("exp")){
			ItemStack is = new ItemStack(Material.getMaterial(getConfig().getString("CrystalTypes.EXP")));
			if(p.hasPermission("sc.exp")){
				ItemMeta im = is.getItemMeta();
				im.setDisplayName(ChatColor.GREEN + "EXP Crystal");
				ArrayList<String> Lore = new ArrayList<String>();
				Lore.add(ChatColor.DARK_PURPLE + "[-----------------------]");
				Lore.add(ChatColor.AQUA + "Right Click For Some EXP");
				Lore.add(ChatColor.DARK_PURPLE + "[-----------------------]");
				im.setLore(Lore);
				is.setItemMeta(im);
				p.getInventory().addItem(is);
				p.sendMessage(prefix + " " + ChatColor.translateAlternateColorCodes('&', getConfig().getString("Messages.Crystals")));
				return true;
			}else{
				p.sendMessage(prefix + " " + ChatColor.RED + "You Need Permission For That!");
				return true;
			}
		}
		if(args.length == 1 && args[0].equalsIgnoreCase("spawn")){
			ItemStack is = new ItemStack(Material.getMaterial(getConfig().getString("CrystalTypes.Spawn")));
			if(p.hasPermission("sc.spawn")){
				ItemMeta im = is.getItemMeta();
				im.setDisplayName(ChatColor.GREEN + "Spawn Crystal");
				ArrayList<String> Lore = new ArrayList<String>();
				Lore.add(ChatColor.DARK_PURPLE + "[-----------------------]");
				Lore.add(ChatColor.AQUA + "Right Click To Go To Spawn");
				Lore.add(ChatColor.DARK_PURPLE + "[-----------------------]");
				im.setLore(Lore);
				is.setItemMeta(im);
				p.getInventory().addItem(is);
				p.sendMessage(prefix + " " + ChatColor.translateAlternateColorCodes('&', getConfig().getString("Messages.Crystals")));
				return true;
			}else{
				p.sendMessage(prefix + " " + ChatColor.RED + "You Need Permission For That!");
				return true;
			}
		}
		if(args.length == 1 && args[0].equalsIgnoreCase("sun")){
			ItemStack is = new ItemStack(Material.getMaterial(getConfig().getString("CrystalTypes.Sun")));
			if(p.hasPermission("sc.sun")){
				ItemMeta im = is.getItemMeta();
				im.setDisplayName(ChatColor.GREEN + "Sun Crystal");
				ArrayList<String> Lore = new ArrayList<String>();
				Lore.add(ChatColor.DARK_PURPLE + "[-----------------------]");
				Lore.add(ChatColor.AQUA + "Right Click To Make It Sunny");
				Lore.add(ChatColor.DARK_PURPLE + "[-----------------------]");
				im.setLore(Lore);
				is.setItemMeta(im);
				p.getInventory().addItem(is);
				p.sendMessage(prefix + " " + ChatColor.translateAlternateColorCodes('&', getConfig().getString("Messages.Crystals")));
				return true;
			}else{
				p.sendMessage(prefix + " " + ChatColor.RED + "You Need Permission For That!");
				return true;
			}
		}
		if(args.length == 1 && args[0].equalsIgnoreCase("day")){
			ItemStack is = new ItemStack(Material.getMaterial(getConfig().getString("CrystalTypes.Day")));
			if(p.hasPermission("sc.day")){
				ItemMeta im = is.getItemMeta();
				im.setDisplayName(ChatColor.GREEN + "Day Crystal");
				ArrayList<String> Lore = new ArrayList<String>();
				Lore.add(ChatColor.DARK_PURPLE + "[-----------------------]");
				Lore.add(ChatColor.AQUA + "Right Click To Make It Day");
				Lore.add(ChatColor.DARK_PURPLE + "[-----------------------]");
				im.setLore(Lore);
				is.setItemMeta(im);
				p.getInventory().addItem(is);
				p.sendMessage(prefix + " " + ChatColor.translateAlternateColorCodes('&', getConfig().getString("Messages.Crystals")));
				return true;
			}else{
				p.sendMessage(prefix + " " + ChatColor.RED + "You Need Permission For That!");
				return true;
			}
		}
		// The god argument reads the CrystalTypes.Trick key and checks the sc.trick permission,
		// while the other branches use a key and permission that follow the argument name.
		if(args.length == 1 && args[0].equalsIgnoreCase("god")){
			ItemStack is = new ItemStack(Material.getMaterial(getConfig().getString("CrystalTypes.Trick")));
			if(p.hasPermission("sc.trick")){
				ItemMeta im = is.getItemMeta();
				im.setDisplayName(ChatColor.GREEN + "God Crystal");
				ArrayList<String> Lore = new ArrayList<String>();
				Lore.add(ChatColor.DARK_PURPLE + "[-----------------------]");
				Lore.add(ChatColor.AQUA + "Right Click To Become A God");
				Lore.add(ChatColor.DARK_PURPLE + "[-----------------------]");
				im.setLore(Lore);
				is.setItemMeta(im);
				p.getInventory().addItem(is);
				p.sendMessage(prefix + " " + ChatColor.translateAlternateColorCodes('&', getConfig().getString("Messages.Crystals")));
				return true;
			}else{
				p.sendMessage(prefix + " " + ChatColor.RED + "You Need Permission For That!");
				return true;
			}
		}
		// Reached with zero arguments, more than one argument or an unmatched single argument;
		// returning false makes Bukkit reply with the command's usage text.
		return false;
	}
	
}
