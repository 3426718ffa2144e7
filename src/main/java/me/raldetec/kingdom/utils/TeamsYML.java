/*
 * Keeps teams.yml from the plug-in's data folder as one static configuration that all callers
 * share. loadTeams must run first, and saveTeams writes back changes made through getTeams.
 */
package me.raldetec.kingdom.utils;

import java.io.File;
import java.io.IOException;

import me.raldetec.kingdom.Core;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class TeamsYML {
    private static File file;
    private static FileConfiguration teams;

    public static void loadTeams() {
        file = new File(Core.plugin.getDataFolder(), "teams.yml");
        teams = YamlConfiguration.loadConfiguration(file);
    }

    public static FileConfiguration getTeams() {
        return teams;
    }

    public static void saveTeams() {
        try {
            teams.save(file);
        } catch (IOException e) {
            // A failed write is printed here, not thrown.
            e.printStackTrace();
        }
    }
}
