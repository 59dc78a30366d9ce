// Stand-in for the Bukkit API, which no registry here serves: only what the plug-in and bStats call.
package org.bukkit;

public enum Particle {
    SPELL_WITCH, VILLAGER_HAPPY, ENCHANTMENT_TABLE, PORTAL, LAVA, FLAME
}
