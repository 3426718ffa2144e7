// Stand-in for the Bukkit API's Command (not the real Bukkit): Kingdom only receives it.
package org.bukkit.command;

/**
 * This has no name, unlike Bukkit's Command.
 */
public class Command {
}
