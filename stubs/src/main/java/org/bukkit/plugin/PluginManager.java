// Stand-in for the Bukkit API's PluginManager (not the real Bukkit): Kingdom only declares a field of it.
package org.bukkit.plugin;

public interface PluginManager {
}
