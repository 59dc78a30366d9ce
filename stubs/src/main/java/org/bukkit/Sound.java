// Stand-in for the Bukkit API, which no registry here serves: only what the plug-in and bStats call.
package org.bukkit;

public enum Sound {
    BLOCK_ANVIL_LAND, ENTITY_ENDER_DRAGON_GROWL
}
