/*
 * Runs a Bukkit plugin's startup and the command handler that hands out crystal items. On enable
 * it logs a banner and requires a Vault Economy provider, disabling itself without one. With a
 * provider it merges the default config, builds the three helper objects with this instance and
 * starts bStats metrics. The command handler accepts players only and dispatches on a single
 * case-insensitive argument: help and list text, one branch per crystal that builds a named item
 * from a configured material after a permission check, a nine-slot menu, the admin panel, and a
 * config reload. The economy found at startup is kept in a field and handed out by getEconomy,
 * while config values are read each time a command runs, so a reload changes later results.
 */
package me.Ghoul.SimpleCrystals.sc;

import java.util.ArrayList;

import net.milkbowl.vault.economy.Economy;

import org.bstats.bukkit.Metrics;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Plugin entry class; Bukkit makes one instance, calls onEnable when the plugin loads and
 * onCommand for the commands sent to this plugin.
 */
public class Main extends JavaPlugin
{

	/**
	 * Order matters here: the banner goes out first, so it appears even when the plugin then
	 * disables itself for lack of Vault, and everything after the economy check runs only when a
	 * provider was found.
	 */
	public void onEnable()
	{
	      Bukkit.getConsoleSender().sendMessage(
				
				this.prefix + ChatColor.GREEN + "[-------------------------]");
	      // getName gives the plugin name declared in plugin.yml.
	      Bukkit.getConsoleSender().sendMessage(
	
				this.prefix + ChatColor.GREEN + this.getName()+ ":" + " " + ChatColor.AQUA + "Was Enabled!");
	      Bukkit.getConsoleSender().sendMessage(
				
				this.prefix + ChatColor.GREEN + "Author:" + " " + ChatColor.AQUA + "SampleAuthor");
	      Bukkit.getConsoleSender().sendMessage(
				
				this.prefix + ChatColor.GREEN + "[-------------------------]");
	
		// On failure disablePlugin is called and the method returns at once, so config defaults,
		// the three helper objects and metrics are never set up.
		if (!setupEconomy() ) 
	    	{
		    	Bukkit.getConsoleSender().sendMessage("Disabled due to no Vault dependency found!");
		    	getServer().getPluginManager().disablePlugin(this);
		    	return;
	    	}
	    
		
		// copyDefaults(true) fills any key missing from the loaded config with the value from the
		// bundled default config, saveConfig writes that merged result to disk, and reloadConfig
		// reads it back, so later getConfig calls see the file as saved.
		getConfig().options().copyDefaults(true);
		saveConfig();
		reloadConfig();	
		// Each helper is built with this plugin instance, and only after the config is in place.
		new DeathEvent(this);
		new CrystalEvents(this);
		new GuiMenu(this);
	    
	    // Identifier handed to bStats Metrics; metrics start last, once the plugin is known to be
	    // enabling with an economy.
	    int pluginId = 12692;
	    new Metrics(this, pluginId);
	}
	
	
    /**
     * Returns true only when Vault is installed and some plugin has registered an Economy service;
     * the first check avoids asking the services manager when Vault is absent, and on success the
     * provider is kept in econ.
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
        // getProvider may still give null, which the next line turns into false.
        econ = rsp.getProvider();
        return econ != null;
    }	
    
    /**
     * Returns the provider stored by setupEconomy, or null before onEnable has run it or when no
     * provider was found.
     */
    public Economy getEconomy() {
        return econ;
    }
    
    /**
     * Written only by setupEconomy; it stays null when no Economy registration exists.
     */
    private Economy econ = null;
    
 
	
	/**
	 * Chat prefix put in front of console and player messages: a gold bracket pair around a green
	 * "Sc". It is built when the instance is created, so it is ready by onEnable.
	 */
	private 	String prefix = ChatColor.GOLD + "[" + ChatColor.GREEN + "Sc" + ChatColor.GOLD + "]";
	
    /**
     * Every branch below tests args.length == 1 and compares args[0] ignoring case, so "HEAL" and
     * "heal" act the same, and input with two or more arguments matches nothing and ends at the
     * final return false. Returning true tells Bukkit the command was handled; false makes Bukkit
     * show the command's usage text.
     */
    public boolean onCommand(CommandSender sender, Command cmd, String CommandLable, String[] args)
    {
        // The console and other non-player senders are answered here, since every branch below
        // uses Player methods.
        if (!(sender instanceof Player)) 
        {
            sender.sendMessage("Only Players Can Send This Command!");
            return true;
        }
        // The instanceof check above guarantees this cast succeeds.
        Player p = (Player)sender;
        
        
        // With no arguments this only sends the hint; there is no return, so control passes every
        // later branch, all of which need one argument, and reaches return false.
        if (args.length == 0 && (cmd.getName().equalsIgnoreCase("sc")))
        {
            sender.sendMessage(prefix + " " + ChatColor.GREEN + "Use /help For More Info!");
        }
        
        
        // Help and the crystal list need no permission.
        if (args.length == 1 && (args[0].equalsIgnoreCase("Help"))) 
        {
            sender.sendMessage(prefix + " " + ChatColor.GREEN + "Use /hs (Help - Crystals - Gui)");
            return true;
        }
        
        
        
        // The list is text only; the names it shows are the arguments accepted by the crystal
        // branches below.
        if (args.length == 1 && (args[0].equalsIgnoreCase("Crystals"))) 
        {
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
            sender.sendMessage(prefix + " " + ChatColor.GREEN + "Op -" + ChatColor.AQUA + " " + "Makes A Player Op");
            sender.sendMessage(prefix + " " + ChatColor.GOLD + "[--------------------]");
            return true;
        }
        
        
        
        // Crystal branches share one pattern: the material comes from a key under CrystalTypes,
        // the item is built before the permission is checked and simply dropped when the player
        // lacks the node, and on success it gets a green display name and a three-line lore of two
        // purple rules around an aqua hint, then goes to the player's inventory.
        if (args.length == 1 && (args[0].equalsIgnoreCase("heal") ))
        {
        	// Material.getMaterial looks the config string up by material name, e.g. a value of
        	// DIAMOND gives Material.DIAMOND; the key is read on each command, so after a reload
        	// later crystals use the new material.
        	@SuppressWarnings("deprecation")
			ItemStack is = new ItemStack((Material.getMaterial(this.getConfig().getString("CrystalTypes.Heal"))));
        	if (p.hasPermission("sc.heal"))
        	{
        		ItemMeta im = is.getItemMeta();
        		im.setDisplayName(ChatColor.GREEN + "Healing Crystal");
        		ArrayList<String> Lore = new ArrayList<String>();
        		Lore.add(ChatColor.DARK_PURPLE + "[---------------------]");
        		Lore.add(ChatColor.AQUA + "Right Click For Full Health");
        		Lore.add(ChatColor.DARK_PURPLE + "[---------------------]");
        		im.setLore(Lore);
        		is.setItemMeta(im);
        		
        		// addItem places one item (amount 1 from the ItemStack constructor) in a free or
        		// stackable slot and returns whatever did not fit.
        		p.getInventory().addItem(is);
        		// Messages.Crystals has its '&' color codes turned into real color codes, e.g.
        		// "&aGiven" shows as green "Given".
        		p.sendMessage(prefix + " " + ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("Messages.Crystals")));
        		
        		return true;
        	}
        	else
        	{
			p.sendMessage(prefix + " " + ChatColor.RED + "You Need Permission For That!");
			return true;
        	}
        }
       
        
        // Same pattern as heal, with CrystalTypes.Feed and node sc.feed.
        if (args.length == 1 && (args[0].equalsIgnoreCase("feed") ))
        {
        	@SuppressWarnings("deprecation")
			ItemStack is = new ItemStack((Material.getMaterial(this.getConfig().getString("CrystalTypes.Feed"))));
        	if (p.hasPermission("sc.feed"))
        	{
        		ItemMeta im = is.getItemMeta();
        		im.setDisplayName(ChatColor.GREEN + "Food Crystal");
        		ArrayList<String> Lore = new ArrayList<String>();
        		Lore.add(ChatColor.DARK_PURPLE + "[-----------------------]");
        		Lore.add(ChatColor.AQUA + "Right Click For A Full Stomach");
        		Lore.add(ChatColor.DARK_PURPLE + "[-----------------------]");
        		im.setLore(Lore);
        		is.setItemMeta(im);
        		
        		p.getInventory().addItem(is);
        		p.sendMessage(prefix + " " + ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("Messages.Crystals")));
        		
        		return true;
        	}
        	else
        	{
			p.sendMessage(prefix + " " + ChatColor.RED + "You Need Permission For That!");
			return true;
        	}
        }
        
        
        // Same pattern, with CrystalTypes.Money and node sc.money.
        if (args.length == 1 && (args[0].equalsIgnoreCase("money") ))
        {
        	@SuppressWarnings("deprecation")
			ItemStack is = new ItemStack((Material.getMaterial(this.getConfig().getString("CrystalTypes.Money"))));
        	if (p.hasPermission("sc.money"))
        	{
        		ItemMeta im = is.getItemMeta();
        		im.setDisplayName(ChatColor.GREEN + "Money Crystal");
        		ArrayList<String> Lore = new ArrayList<String>();
        		Lore.add(ChatColor.DARK_PURPLE + "[-----------------------]");
        		Lore.add(ChatColor.AQUA + "Right Click For Some Cash");
        		Lore.add(ChatColor.DARK_PURPLE + "[-----------------------]");
        		im.setLore(Lore);
        		is.setItemMeta(im);
        		
        		p.getInventory().addItem(is);
        		// The confirmation adds the MoneyCrystal config value after a dollar sign; it is
        		// read as text for display only, and this branch changes no balance.
        		p.sendMessage(prefix + " " + ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("Messages.Crystals")) + " " + ChatColor.AQUA + "$" + this.getConfig().getString("MoneyCrystal"));
        		
        		return true;
        	}
        	else
        	{
			p.sendMessage(prefix + " " + ChatColor.RED + "You Need Permission For That!");
			return true;
        	}
        }
        
        
        // The config path CrystalTypes.EXP is matched with its exact case, unlike the argument,
        // which is compared ignoring case.
        if (args.length == 1 && (args[0].equalsIgnoreCase("exp") ))
        {
        	@SuppressWarnings("deprecation")
			ItemStack is = new ItemStack((Material.getMaterial(this.getConfig().getString("CrystalTypes.EXP"))));
        	if (p.hasPermission("sc.exp"))
        	{
        		ItemMeta im = is.getItemMeta();
        		im.setDisplayName(ChatColor.GREEN + "EXP Crystal");
        		ArrayList<String> Lore = new ArrayList<String>();
        		Lore.add(ChatColor.DARK_PURPLE + "[-----------------------]");
        		Lore.add(ChatColor.AQUA + "Right Click For Some EXP");
        		Lore.add(ChatColor.DARK_PURPLE + "[-----------------------]");
        		im.setLore(Lore);
        		is.setItemMeta(im);
        		
        		p.getInventory().addItem(is);
        		p.sendMessage(prefix + " " + ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("Messages.Crystals")));
        		
        		return true;
        	}
        	else
        	{
			p.sendMessage(prefix + " " + ChatColor.RED + "You Need Permission For That!");
			return true;
        	}
        }
        
        
        // Same pattern, with CrystalTypes.Spawn and node sc.spawn.
        if (args.length == 1 && (args[0].equalsIgnoreCase("spawn") ))
        {
        	@SuppressWarnings("deprecation")
			ItemStack is = new ItemStack((Material.getMaterial(this.getConfig().getString("CrystalTypes.Spawn"))));
        	if (p.hasPermission("sc.spawn"))
        	{
        		ItemMeta im = is.getItemMeta();
        		im.setDisplayName(ChatColor.GREEN + "Spawn Crystal");
        		ArrayList<String> Lore = new ArrayList<String>();
        		Lore.add(ChatColor.DARK_PURPLE + "[-----------------------]");
        		Lore.add(ChatColor.AQUA + "Right Click To Go To Spawn");
        		Lore.add(ChatColor.DARK_PURPLE + "[-----------------------]");
        		im.setLore(Lore);
        		is.setItemMeta(im);
        		
        		p.getInventory().addItem(is);
        		p.sendMessage(prefix + " " + ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("Messages.Crystals")));
        		
        		return true;
        	}
        	else
        	{
			p.sendMessage(prefix + " " + ChatColor.RED + "You Need Permission For That!");
			return true;
        	}
        }
        
        
        // Same pattern, with CrystalTypes.Sun and node sc.sun.
        if (args.length == 1 && (args[0].equalsIgnoreCase("sun") ))
        {
        	@SuppressWarnings("deprecation")
			ItemStack is = new ItemStack((Material.getMaterial(this.getConfig().getString("CrystalTypes.Sun"))));
        	if (p.hasPermission("sc.sun"))
        	{
        		ItemMeta im = is.getItemMeta();
        		im.setDisplayName(ChatColor.GREEN + "Sun Crystal");
        		ArrayList<String> Lore = new ArrayList<String>();
        		Lore.add(ChatColor.DARK_PURPLE + "[-----------------------]");
        		Lore.add(ChatColor.AQUA + "Right Click To Make It Sunny");
        		Lore.add(ChatColor.DARK_PURPLE + "[-----------------------]");
        		im.setLore(Lore);
        		is.setItemMeta(im);
        		
        		p.getInventory().addItem(is);
        		p.sendMessage(prefix + " " + ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("Messages.Crystals")));
        		
        		return true;
        	}
        	else
        	{
			p.sendMessage(prefix + " " + ChatColor.RED + "You Need Permission For That!");
			return true;
        	}
        }
        
        
        // Same pattern, with CrystalTypes.Day and node sc.day.
        if (args.length == 1 && (args[0].equalsIgnoreCase("day") ))
        {
        	@SuppressWarnings("deprecation")
			ItemStack is = new ItemStack((Material.getMaterial(this.getConfig().getString("CrystalTypes.Day"))));
        	if (p.hasPermission("sc.day"))
        	{
        		ItemMeta im = is.getItemMeta();
        		im.setDisplayName(ChatColor.GREEN + "Day Crystal");
        		ArrayList<String> Lore = new ArrayList<String>();
        		Lore.add(ChatColor.DARK_PURPLE + "[-----------------------]");
        		Lore.add(ChatColor.AQUA + "Right Click To Make It Day");
        		Lore.add(ChatColor.DARK_PURPLE + "[-----------------------]");
        		im.setLore(Lore);
        		is.setItemMeta(im);
        		
        		p.getInventory().addItem(is);
        		p.sendMessage(prefix + " " + ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("Messages.Crystals")));
        		
        		return true;
        	}
        	else
        	{
			p.sendMessage(prefix + " " + ChatColor.RED + "You Need Permission For That!");
			return true;
        	}
        }
        
        
        // The god crystal's material is read from CrystalTypes.Trick, while its permission node is
        // sc.god.
        if (args.length == 1 && (args[0].equalsIgnoreCase("god") ))
        {
        	@SuppressWarnings("deprecation")
			ItemStack is = new ItemStack((Material.getMaterial(this.getConfig().getString("CrystalTypes.Trick"))));
        	if (p.hasPermission("sc.god"))
        	{
        		ItemMeta im = is.getItemMeta();
        		im.setDisplayName(ChatColor.GREEN + "God Crystal");
        		ArrayList<String> Lore = new ArrayList<String>();
        		Lore.add(ChatColor.DARK_PURPLE + "[-----------------------]");
        		Lore.add(ChatColor.AQUA + "Right Click To Become A God");
        		Lore.add(ChatColor.DARK_PURPLE + "[-----------------------]");
        		im.setLore(Lore);
        		is.setItemMeta(im);
        		
        		p.getInventory().addItem(is);
        		p.sendMessage(prefix + " " + ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("Messages.Crystals")));
        		
        		return true;
        	}
        	else
        	{
			p.sendMessage(prefix + " " + ChatColor.RED + "You Need Permission For That!");
			return true;
        	}
        }
        
        
        // Same pattern, with CrystalTypes.Op and node sc.op.
        if (args.length == 1 && (args[0].equalsIgnoreCase("op") ))
        {
        	@SuppressWarnings("deprecation")
			ItemStack is = new ItemStack((Material.getMaterial(this.getConfig().getString("CrystalTypes.Op"))));
        	if (p.hasPermission("sc.op"))
        	{
        		ItemMeta im = is.getItemMeta();
        		im.setDisplayName(ChatColor.GREEN + "Op Crystal");
        		ArrayList<String> Lore = new ArrayList<String>();
        		Lore.add(ChatColor.DARK_PURPLE + "[-----------------------]");
        		Lore.add(ChatColor.AQUA + "Right Click To Become An Operator");
        		Lore.add(ChatColor.DARK_PURPLE + "[-----------------------]");
        		im.setLore(Lore);
        		is.setItemMeta(im);
        		
        		p.getInventory().addItem(is);
        		p.sendMessage(prefix + " " + ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("Messages.Crystals")));
        		
        		return true;
        	}
        	else
        	{
			p.sendMessage(prefix + " " + ChatColor.RED + "You Need Permission For That!");
			return true;
        	}
        }
        
        
        
        // The menu needs sc.gui; a player without it gets no message here, and control falls
        // through to the final return false, so Bukkit shows the usage text.
        if (args.length == 1 && (args[0].equalsIgnoreCase("gui") ))
        	
        {
        	if (p.hasPermission("sc.gui"))
        	{
        		// GUIMenu is read with getBoolean, so a missing or non-boolean value counts as
        		// false, and the player is told from the else branch that the menu is disabled.
        		if (this.getConfig().getBoolean("GUIMenu")) {
            		// Creates a fresh one-row view with no holder and a gold "Crystal Menu" title;
            		// a new Inventory is made on every call, so players never share one.
            		Inventory gui = Bukkit.createInventory(null, 9, "" + ChatColor.GOLD + "Crystal Menu");
            
            		// Menu icons use fixed materials, not the CrystalTypes config values, and
            		// their names below are aqua where the handed-out crystals are green.
            		ItemStack heal = new ItemStack(Material.DIAMOND);
            		ItemStack feed = new ItemStack(Material.EMERALD);
            		ItemStack money = new ItemStack(Material.PAPER);
            		ItemStack exp = new ItemStack(Material.FEATHER);
           
            		ItemStack spawn = new ItemStack(Material.NETHER_STAR);
            		ItemStack day = new ItemStack(Material.GHAST_TEAR);
            		ItemStack sun = new ItemStack(Material.SUNFLOWER);
            		ItemStack trick = new ItemStack(Material.GOLD_NUGGET);
            		ItemStack op = new ItemStack(Material.BLAZE_ROD);
            		
            		// Each icon gets a display name and the same three-line lore as the matching
            		// crystal from the command branches.
            		ItemMeta heal_meta = heal.getItemMeta();
            		heal_meta.setDisplayName(ChatColor.AQUA + "Healing Crystal");
            		ArrayList<String> heal_lore = new ArrayList<String>();
            		heal_lore.add(ChatColor.DARK_PURPLE + "[---------------------]");
            		heal_lore.add(ChatColor.AQUA + "Right Click For Full Health");
            		heal_lore.add(ChatColor.DARK_PURPLE + "[---------------------]");
            		heal_meta.setLore(heal_lore);
            		heal.setItemMeta(heal_meta);
           
            		ItemMeta feed_meta = feed.getItemMeta();
            		feed_meta.setDisplayName(ChatColor.AQUA + "Food Crystal");
            		ArrayList<String> feed_lore = new ArrayList<String>();
            		feed_lore.add(ChatColor.DARK_PURPLE + "[---------------------]");
            		feed_lore.add(ChatColor.AQUA + "Right Click For A Full Stomach");
            		feed_lore.add(ChatColor.DARK_PURPLE + "[---------------------]");
            		feed_meta.setLore(feed_lore);
            		feed.setItemMeta(feed_meta);
            
            		ItemMeta money_meta = heal.getItemMeta();
            		money_meta.setDisplayName(ChatColor.AQUA + "Money Crystal");
            		ArrayList<String> money_lore = new ArrayList<String>();
            		money_lore.add(ChatColor.DARK_PURPLE + "[---------------------]");
            		money_lore.add(ChatColor.AQUA + "Right Click For Some Cash");
            		money_lore.add(ChatColor.DARK_PURPLE + "[---------------------]");
            		money_meta.setLore(money_lore);
            		money.setItemMeta(money_meta);
            
            		ItemMeta exp_meta = exp.getItemMeta();
            		exp_meta.setDisplayName(ChatColor.AQUA + "EXP Crystal");
            		ArrayList<String> exp_lore = new ArrayList<String>();
            		exp_lore.add(ChatColor.DARK_PURPLE + "[---------------------]");
            		exp_lore.add(ChatColor.AQUA + "Right Click For Some EXP");
            		exp_lore.add(ChatColor.DARK_PURPLE + "[---------------------]");
            		exp_meta.setLore(exp_lore);
            		exp.setItemMeta(exp_meta);
            
            		ItemMeta spawn_meta = spawn.getItemMeta();
            		spawn_meta.setDisplayName(ChatColor.AQUA + "Spawn Crystal");
            		ArrayList<String> spawn_lore = new ArrayList<String>();
            		spawn_lore.add(ChatColor.DARK_PURPLE + "[---------------------]");
            		spawn_lore.add(ChatColor.AQUA + "Right Click To Go To Spawn");
            		spawn_lore.add(ChatColor.DARK_PURPLE + "[---------------------]");
            		spawn_meta.setLore(spawn_lore);
            		spawn.setItemMeta(spawn_meta);
            
            		ItemMeta day_meta = day.getItemMeta();
            		day_meta.setDisplayName(ChatColor.AQUA + "Day Crystal");
            		ArrayList<String> day_lore = new ArrayList<String>();
            		day_lore.add(ChatColor.DARK_PURPLE + "[---------------------]");
            		day_lore.add(ChatColor.AQUA + "Right Click To Make It Day");
            		day_lore.add(ChatColor.DARK_PURPLE + "[---------------------]");
            		day_meta.setLore(day_lore);
            		day.setItemMeta(day_meta);
            
            		ItemMeta sun_meta = sun.getItemMeta();
            		sun_meta.setDisplayName(ChatColor.AQUA + "Sun Crystal");
            		ArrayList<String> sun_lore = new ArrayList<String>();
            		sun_lore.add(ChatColor.DARK_PURPLE + "[---------------------]");
            		sun_lore.add(ChatColor.AQUA + "Right Click To Make It Sunny");
            		sun_lore.add(ChatColor.DARK_PURPLE + "[---------------------]");
            		sun_meta.setLore(sun_lore);
            		sun.setItemMeta(sun_meta);
            
            		ItemMeta trick_meta = trick.getItemMeta();
            		trick_meta.setDisplayName(ChatColor.AQUA + "God Crystal");
            		ArrayList<String> trick_lore = new ArrayList<String>();
            		trick_lore.add(ChatColor.DARK_PURPLE + "[---------------------]");
            		trick_lore.add(ChatColor.AQUA + "Right Click To Become A God");
            		trick_lore.add(ChatColor.DARK_PURPLE + "[---------------------]");
            		trick_meta.setLore(trick_lore);
            		trick.setItemMeta(trick_meta);
            
            		ItemMeta op_meta = day.getItemMeta();
            		op_meta.setDisplayName(ChatColor.AQUA + "Op Crystal");
            		ArrayList<String> op_lore = new ArrayList<String>();
            		op_lore.add(ChatColor.DARK_PURPLE + "[---------------------]");
            		op_lore.add(ChatColor.AQUA + "Right Click To Become An Operator");
            		op_lore.add(ChatColor.DARK_PURPLE + "[---------------------]");
            		op_meta.setLore(op_lore);
            		op.setItemMeta(op_meta);
            
            		// setContents fills slots in array order: heal in slot 0, feed 1, money 2, exp
            		// 3, spawn 4, day 5, sun 6, trick (named God Crystal) 7 and op 8, so the nine
            		// items fill all nine slots created above.
            		ItemStack[] menu_items = {heal, feed, money, exp, spawn, day, sun, trick, op};
            		gui.setContents(menu_items);
            
            		// onCommand only opens the view; it does not handle clicks made in it.
            		p.openInventory(gui);
            		return true;
            	} 
        		else
        	{  
            		p.sendMessage(prefix + " " + ChatColor.RED + "The Crystal Menu Is Disabled!");
            		return true;
            	}
        	}
        }
        
        
        // The admin panel checks the node of each crystal clicked in it.
        if (args.length == 1 && (args[0].equalsIgnoreCase("admin") ))
        {
        	// Opens the panel through GuiMenu's static method; no permission is checked here
        	// before the call.
        	GuiMenu.openGUI(p);
        	return true;
        }
        
        
        // Config is reloaded, and the success message sent, only for holders of sc.reload. The
        // return true runs for any sender who reaches this branch.
        if (args.length == 1 && (args[0].equalsIgnoreCase("reload") ))
        {
        	if (p.hasPermission("sc.reload"))
        	{
        		// reloadConfig re-reads config.yml from disk; since every branch above reads
        		// getConfig while the command runs, edits such as a new CrystalTypes material
        		// apply from the next command on.
        		this.reloadConfig();
        		p.sendMessage(prefix + " " + ChatColor.GREEN + "Config Successfully Reloaded");
        	}
    		return true;
        }
        // Reached for any single argument not matched above, for two or more arguments, and for
        // the bare command; false makes Bukkit reply with the command's usage text.
        return false;
    }
    
    
}
