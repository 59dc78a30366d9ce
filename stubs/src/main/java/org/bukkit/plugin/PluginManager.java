// Stand-in for the Bukkit API, which no registry here serves: only what the plug-in and bStats call.
package org.bukkit.plugin;

import org.bukkit.event.Listener;

public interface PluginManager {
    /** The plug-in of that name, or null when none is loaded. */
    Plugin getPlugin(String name);

    void disablePlugin(Plugin plugin);

    /** Registers each of the listener's @EventHandler methods for its parameter's event type. */
    void registerEvents(Listener listener, Plugin plugin);
}
