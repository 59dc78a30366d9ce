// Stand-in for a server's player: what the plug-in does to him is kept, and what reaches him is
// printed on the stand-in server's console.
package standin;

import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.Particle;
import org.bukkit.Sound;
import org.bukkit.attribute.Attribute;
import org.bukkit.attribute.AttributeInstance;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.potion.PotionEffect;
import org.bukkit.util.Vector;

/**
 * Keeps a player's permissions, inventory, health, food, experience and killer in fields, and
 * prints what would reach him through sendMessage.
 */
public class StandInPlayer implements Player {
    private static final double MAX_HEALTH = 20;
    private final StandInServer server;
    private final String name;
    private final Location location = new Location(0, 64, 0);
    final Set<String> permissions = new HashSet<>();
    final StandInInventory inventory = new StandInInventory(36, null);
    private InventoryView openView;
    private double health = MAX_HEALTH;
    private int foodLevel = 20;
    private int experience;
    Player killer;

    StandInPlayer(StandInServer server, String name) {
        this.server = server;
        this.name = name;
    }

    @Override
    public void sendMessage(String message) {
        server.out.println("[" + name + "] " + message);
    }

    @Override
    public boolean hasPermission(String node) {
        return permissions.contains(node);
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public UUID getUniqueId() {
        return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
    }

    @Override
    public PlayerInventory getInventory() {
        return inventory;
    }

    /** The menu he has open, or else his own inventory. */
    public InventoryView getOpenInventory() {
        return openView != null ? openView : new InventoryView(inventory, this);
    }

    @Override
    public InventoryView openInventory(Inventory menu) {
        openView = new InventoryView(menu, this);
        sendMessage("menu: " + ((StandInInventory) menu).title);
        ((StandInInventory) menu).list(this);
        return openView;
    }

    @Override
    public Location getLocation() {
        return location;
    }

    @Override
    public double getHealth() {
        return health;
    }

    @Override
    public void setHealth(double health) {
        // No range check: Bukkit throws IllegalArgumentException for health below zero or above
        // the maximum, and zero does not kill him here.
        this.health = health;
    }

    @Override
    public AttributeInstance getAttribute(Attribute attribute) {
        // Gives 20 for any attribute asked, where Bukkit gives each attribute's own value.
        return () -> MAX_HEALTH;
    }

    @Override
    public int getFoodLevel() {
        return foodLevel;
    }

    @Override
    public void setFoodLevel(int value) {
        foodLevel = value;
    }

    @Override
    public void giveExp(int amount) {
        experience += amount;
    }

    public int getTotalExperience() {
        return experience;
    }

    /** Logs the command as a server does, then hands it to the plug-in that declares it, if any. */
    @Override
    public boolean performCommand(String command) {
        server.log(name + " issued server command: /" + command);
        return server.dispatchCommand(this, command);
    }

    @Override
    public boolean addPotionEffect(PotionEffect effect) {
        // Printed only and not applied, though true is returned.
        sendMessage("effect: " + effect);
        return true;
    }

    @Override
    public void setVelocity(Vector velocity) {
        sendMessage("velocity: " + velocity);
    }

    @Override
    public void playSound(Location at, Sound sound, float volume, float pitch) {
        sendMessage("sound: " + sound + " at " + at + ", volume " + volume + ", pitch " + pitch);
    }

    @Override
    public void sendTitle(String title, String subtitle, int fadeIn, int stay, int fadeOut) {
        sendMessage("title: " + title + " / " + subtitle);
    }

    @Override
    public void spawnParticle(Particle particle, Location at, int count, double offsetX, double offsetY, double offsetZ, double extra) {
        sendMessage("particle: " + particle + " x" + count + " at " + at);
    }

    @Override
    public Player getKiller() {
        return killer;
    }

    /** Tells his inventory, health, food, experience and balance. */
    void printInventory(MemoryEconomy economy) {
        sendMessage("inventory, holding slot " + inventory.held + ":");
        inventory.list(this);
        sendMessage("health " + health + "/" + MAX_HEALTH + ", food " + foodLevel + ", experience " + experience
                + ", balance " + (economy == null ? "none" : economy.getBalance(this)));
    }
}
