// Stand-in for the Bukkit API's Bukkit class (not the real Bukkit): reaches the stand-in Server.
package org.bukkit;

import org.bukkit.entity.Player;

public final class Bukkit {
    static Server server;

    public static Server getServer() {
        return server;
    }

    /**
     * This match is case-sensitive, unlike Bukkit's, which ignores case.
     */
    public static Player getPlayerExact(String name) {
        return server.players.get(name);
    }

    public static void broadcastMessage(String message) {
        for (Player player : server.players.values()) {
            player.sendMessage(message);
        }
        server.getConsoleSender().sendMessage(message);
    }
}
