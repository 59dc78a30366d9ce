// Stand-in for the Bukkit API, which no registry here serves: only what the plug-in and bStats call.
package org.bukkit;

public enum Material {
    AIR, DIAMOND, EMERALD, PAPER, FEATHER, NETHER_STAR, SUNFLOWER, GHAST_TEAR, GOLD_NUGGET, BLAZE_ROD;

    /** The material of that exact name, or null for a name it does not know. */
    public static Material getMaterial(String name) {
        for (Material material : values()) {
            if (material.name().equals(name)) {
                return material;
            }
        }
        return null;
    }
}
