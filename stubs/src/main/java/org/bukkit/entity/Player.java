// Stand-in for the Bukkit API, which no registry here serves: only what the plug-in and bStats call.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.OfflinePlayer;
import org.bukkit.Particle;
import org.bukkit.Sound;
import org.bukkit.attribute.Attribute;
import org.bukkit.attribute.AttributeInstance;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.potion.PotionEffect;
import org.bukkit.util.Vector;

public interface Player extends HumanEntity, OfflinePlayer, CommandSender {
    String getName();

    PlayerInventory getInventory();

    InventoryView openInventory(Inventory inventory);

    Location getLocation();

    double getHealth();

    void setHealth(double health);

    AttributeInstance getAttribute(Attribute attribute);

    int getFoodLevel();

    void setFoodLevel(int value);

    void giveExp(int amount);

    boolean performCommand(String command);

    boolean addPotionEffect(PotionEffect effect);

    void setVelocity(Vector velocity);

    void playSound(Location location, Sound sound, float volume, float pitch);

    void sendTitle(String title, String subtitle, int fadeIn, int stay, int fadeOut);

    void spawnParticle(Particle particle, Location location, int count, double offsetX, double offsetY, double offsetZ, double extra);

    Player getKiller();
}
