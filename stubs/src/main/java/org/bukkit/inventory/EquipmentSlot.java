// Stand-in for the Bukkit API, which no registry here serves: only what the plug-in and bStats call.
package org.bukkit.inventory;

public enum EquipmentSlot {
    HAND
}
