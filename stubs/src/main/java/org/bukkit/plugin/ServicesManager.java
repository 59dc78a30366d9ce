// Stand-in for the Bukkit API, which no registry here serves: only what the plug-in and bStats call.
package org.bukkit.plugin;

public interface ServicesManager {
    /** The registration for that service, or null when no provider is registered. */
    <T> RegisteredServiceProvider<T> getRegistration(Class<T> service);
}
