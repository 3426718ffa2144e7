/*
 * Sends fixed chat replies for the kingdom command to one player, each as a static method that
 * takes the target Player and colours its text with ChatColor codes. Most methods send a single
 * constant line. The help method sends a block split into member and owner sections. Two methods
 * read the player's current kingdom name from the teams store at call time, while others show the
 * names or password passed in as arguments.
 */
package me.raldetec.kingdom.utils;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public class Messages {
    /**
     * Lines go out in this order so the client shows them as one block; the empty message in the
     * middle separates the general commands from the owner-only ones.
     */
    public static void TEAM_HELP(Player p) {
        p.sendMessage(ChatColor.GRAY+"----"+ChatColor.AQUA+ChatColor.BOLD+ChatColor.UNDERLINE+"Northvale "+ChatColor.AQUA+"Kingdom!"+ChatColor.GRAY+"----");
        p.sendMessage(ChatColor.DARK_AQUA+"/kingdom create <kingdom> <password>"+ChatColor.GRAY+" - To create a new kingdom!");
        p.sendMessage(ChatColor.DARK_AQUA+"/kingdom join <kingdom> <password>"+ChatColor.GRAY+" - To join a kingdom!");
        p.sendMessage(ChatColor.DARK_AQUA+"/kingdom leave"+ChatColor.GRAY+" - To leave your kingdom!");
        p.sendMessage(ChatColor.DARK_AQUA+"/kingdom info <kingdom>"+ChatColor.GRAY+" - To view a kingdoms info!");
        p.sendMessage("");
        p.sendMessage(ChatColor.GRAY+"----"+ChatColor.DARK_AQUA+"Kingdom owner"+ChatColor.GRAY+"----");
        p.sendMessage(ChatColor.DARK_AQUA+"/kingdom kick <player>"+ChatColor.GRAY+" - To kick a player from your team!");
        p.sendMessage(ChatColor.DARK_AQUA+"/kingdom password <new Password>"+ChatColor.GRAY+" - To change the password!");
    }

    public static void ALREADY_IN_A_TEAM(Player p) {
        p.sendMessage(ChatColor.RED+"You must leave your kingdom, to create a new one!");
    }
    public static void TEAM_CREATE_ARGS_ERROR(Player p) {
        p.sendMessage(ChatColor.RED+"Usage: "+ChatColor.DARK_AQUA+"/kingdom create <kingdom> <password>");
    }

    public static void TEAM_CREATED(Player p) {
        // The kingdom name is read from the key players.<player name>.kingdom when the message is
        // built, so this must run after creation has stored that entry, or it shows whatever that
        // key held before.
        p.sendMessage(ChatColor.BLUE+TeamsYML.getTeams().getString("players."+p.getName()+".kingdom") +ChatColor.GRAY+" was created "+ChatColor.GREEN+"Successfully");
    }

    public static void NOT_IN_A_TEAM(Player p) {
        p.sendMessage(ChatColor.RED+"You are not in a kingdom!");
    }

    public static void TEAM_ERROR(Player p) {
        p.sendMessage(ChatColor.RED+"do "+ChatColor.DARK_AQUA+"/kingdom help"+ChatColor.RED+" for the commands");
    }

    public static void TEAM_DOES_NOT_EXITS(Player p) {
        p.sendMessage(ChatColor.RED+"That team dosn't exist!");
    }

    public static void LEAVE_YOUR_TEAM(Player p) {
        p.sendMessage(ChatColor.RED+"Leave first your kingdom, to join a kingdom!");
    }

    public static void YOU_ARE_AL_THAT_KINGDOM(Player p) {
        p.sendMessage(ChatColor.RED+"You're already in that kingdom!");
    }

    public static void JOINTEAM_SUCCESSFULLY(Player p) {
        // Like the creation message, this reads players.<player name>.kingdom at call time, so the
        // join must already be saved before it is called.
        p.sendMessage(ChatColor.GRAY+"You joined the kingdom "+ChatColor.BLUE+TeamsYML.getTeams().getString("players."+p.getName()+".kingdom")+ChatColor.GREEN+" successfully");
    }
    public static void TEAM_JOIN_ARGS_ERROR(Player p) {
        p.sendMessage(ChatColor.RED+"Usages: "+ChatColor.DARK_AQUA+"/kingdom join <kingdom> <password>");
    }

    public static void TEAM_DOES_NOT_EXIST(Player p) {
        p.sendMessage(ChatColor.RED+"That kingdom doesn't exist!");
    }

    public static void INCORRECT_PASSWORD(Player p) {
        p.sendMessage(ChatColor.RED+"Incorrect password!");
    }

    public static void TEAM_ALREADY_EXISTS(Player p) {
        p.sendMessage(ChatColor.RED+"A kingdom with that name already exists!");
    }

    public static void YOU_NOT_OWNER(Player p) {
        p.sendMessage(ChatColor.RED+"You must be the king of the kingdom to do that!");
    }

    public static void NEW_PASSWORD(Player p, String password) {
        // The new password is shown in plain text in chat to the player who set it.
        p.sendMessage(ChatColor.GRAY+"Your kingdom password has now changed to: "+ChatColor.DARK_AQUA+password);
    }

    public static void TEAM_PASS_ERROR(Player p) {
        p.sendMessage(ChatColor.RED+"Usages: "+ChatColor.DARK_AQUA+"/kingdom password <new Password>>");
    }

    public static void KICKED_KINGDOM(Player p, String kicker, String team) {
        // The message goes to the kicked player p; kicker and team are printed exactly as passed,
        // with no lookup.
        p.sendMessage(ChatColor.DARK_AQUA+kicker+ChatColor.GRAY+" kicked you from "+ChatColor.DARK_AQUA+team);
    }
}
