// Stand-in for the Bukkit API, which no registry here serves: only what the plug-in and bStats call.
package org.bukkit.inventory;

public interface PlayerInventory extends Inventory {
    /** The stack in the held slot itself, or an AIR stack when the slot is empty. */
    ItemStack getItemInMainHand();
}
