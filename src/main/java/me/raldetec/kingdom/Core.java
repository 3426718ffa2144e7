/*
 * Runs a Bukkit plugin that lets players form named kingdoms, with one command handler serving
 * both the kingdom and kd labels through matching branches. All state lives in the configuration
 * returned by TeamsYML.getTeams(). Each kingdom has a creator, a password and a members list
 * stored under the kingdom's name. Each member also has a players.<name>.kingdom entry pointing
 * back to their kingdom, and a PIT list holds every player currently in a kingdom. Subcommands are
 * chosen first by argument count and then by the first argument. Each change reads a list, edits
 * it, writes it back with set, and then calls TeamsYML.saveTeams, while replies go through
 * Messages or straight to the sender, online members or the whole server.
 */
package me.raldetec.kingdom;

import java.util.ArrayList;
import java.util.List;

import me.raldetec.kingdom.utils.Messages;
import me.raldetec.kingdom.utils.TeamsYML;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Core extends JavaPlugin {
    /**
     * Holds the running plugin instance so other classes can reach it statically; it is assigned
     * at the start of onEnable and stays null until the server enables the plugin.
     */
    public static Core plugin;
    public static PluginManager pm;

    @Override
    public void onEnable() {
        // Assigned before TeamsYML.loadTeams() so the instance is already published when the teams
        // data is loaded.
        plugin = this;
        // Loads the teams data once at startup; every command handled below reads and writes that
        // data through TeamsYML.getTeams().
        TeamsYML.loadTeams();
        ConsoleCommandSender console = Bukkit.getServer().getConsoleSender();
        console.sendMessage(ChatColor.DARK_GREEN + "[KINGDOM]" + ChatColor.GREEN + " has been enabled!");
        console.sendMessage(ChatColor.DARK_GREEN + "[KINGDOM]" + ChatColor.GREEN + " Plugin Creater by " + ChatColor.BOLD + "EXAMPLEDEV.");
    }

    @Override
    public void onDisable() {
        // Shutdown only prints notices; nothing is saved here because each command that changes
        // the teams data calls TeamsYML.saveTeams right after its edits.
        ConsoleCommandSender console = Bukkit.getServer().getConsoleSender();
        console.sendMessage(ChatColor.DARK_GREEN + "[KINGDOM]" + ChatColor.GREEN + " has been disable!");
        console.sendMessage(ChatColor.DARK_GREEN + "[KINGDOM]" + ChatColor.GREEN + " Plugin Creater by" + ChatColor.BOLD + " EXAMPLEDEV.");
        console.sendMessage(ChatColor.DARK_GREEN + "[KINGDOM]" + ChatColor.GREEN + " Have a nice day :)");
    }

    /**
     * Dispatches on the label, then on args.length from zero to three, then on args[0]. The length
     * checks are separate ifs, but at most one can match a given call. Returns true for any
     * kingdom or kd label, including counts above three, which get no reply, and false for
     * anything else.
     */
    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        // Console and command-block senders are refused because every branch below needs a Player;
        // in Bukkit, a false return also makes the server show the command's usage text.
        if (!(sender instanceof Player)) {
            sender.sendMessage(ChatColor.RED + "Bro, what are you doing? you're not a player!");
            return false;
        }
        Player player = (Player) sender;
        // The label comparison ignores case, so /KINGDOM lands here; any other label falls through
        // to the kd check and then to the final false.
        if (label.equalsIgnoreCase("kingdom")) {
            if (args.length == 0) {
                Messages.TEAM_HELP(player);
            }
            if (args.length == 1) {
                // With one argument, only leave, info and help are accepted; any other word gets
                // the generic TEAM_ERROR reply.
                if (!args[0].equalsIgnoreCase("leave") && !args[0].equalsIgnoreCase("info") && !args[0].equalsIgnoreCase("help")) {
                    Messages.TEAM_ERROR(player);
                } else {
                    if (args[0].equalsIgnoreCase("leave")) {
                        // The reverse pointer players.<name>.kingdom decides membership here; a
                        // null value means the player belongs to no kingdom and gets
                        // NOT_IN_A_TEAM.
                        String team = TeamsYML.getTeams().getString("players." + player.getName() + ".kingdom");
                        if (team != null) {
                            List<String> members = TeamsYML.getTeams().getStringList(team + ".members");
                            // The player is removed before the notice loop runs, so the leaving
                            // player is not told about their own departure; List.remove drops only
                            // the first matching entry.
                            members.remove(player.getName());
                            // If the leaver was the last member, the whole kingdom key is cleared,
                            // which drops creator, password and members at once, and the server
                            // hears of the disband; otherwise only the shortened list is written
                            // back.
                            if (members.size() != 0) {
                                TeamsYML.getTeams().set(team + ".members", members);
                                for (String member : members) {
                                    // getPlayerExact returns null for offline or unknown names, so
                                    // only online members receive the notice.
                                    if (Bukkit.getPlayerExact(member) != null) {
                                        Player onlinePlayer = Bukkit.getPlayerExact(member);
                                        onlinePlayer.sendMessage(ChatColor.DARK_AQUA + player.getDisplayName() + ChatColor.GRAY + " has left the team you're in!");
                                    }
                                }
                            } else {
                                TeamsYML.getTeams().set(team, null);
                                Bukkit.broadcastMessage(ChatColor.BLUE + team + ChatColor.DARK_AQUA + " has been disbanded!");
                            }
                            // Cleared in both the kept and the disbanded case, together with the
                            // PIT entry, so that create and join will accept this player again.
                            TeamsYML.getTeams().set("players." + player.getName() + ".kingdom", null);
                            List<String> PIT = TeamsYML.getTeams().getStringList("PIT");
                            PIT.remove(player.getName());
                            TeamsYML.getTeams().set("PIT", PIT);
                            // Saved only after the members list, the players entry and PIT are all
                            // updated, so the file receives them together.
                            TeamsYML.saveTeams();
                            player.sendMessage(ChatColor.GRAY + "You have left " + ChatColor.DARK_AQUA + team + ChatColor.GRAY + "!");
                        } else {
                            Messages.NOT_IN_A_TEAM(player);
                        }
                    }
                    if (args[0].equalsIgnoreCase("info")) {
                        // Shows the caller's own kingdom, found through the players entry rather
                        // than by a typed name.
                        String team = TeamsYML.getTeams().getString("players." + player.getName() + ".kingdom");
                        if (team != null) {
                            player.sendMessage(ChatColor.GRAY + "====================");
                            player.sendMessage(ChatColor.DARK_AQUA + "Kingdom information:");
                            player.sendMessage(ChatColor.GRAY + "Kingdom: " + ChatColor.DARK_AQUA + team);
                            player.sendMessage(ChatColor.GRAY + "King: " + ChatColor.DARK_AQUA + TeamsYML.getTeams().getString(team + ".creator"));
                            // Both conditions must hold. A creator who has somehow been removed
                            // from the members list no longer sees the password.
                            if (TeamsYML.getTeams().getString(team + ".creator").equals(player.getName()) && TeamsYML.getTeams().getStringList(team + ".members").contains(player.getName())) {
                                player.sendMessage(ChatColor.GRAY + "Password: " + ChatColor.DARK_AQUA + TeamsYML.getTeams().getString(team + ".password"));
                            }
                            player.sendMessage(ChatColor.GRAY + "Members: ");
                            // Appending the status changes only the loop variable, so the stored
                            // list is untouched. For example, an offline member Alex prints as "-
                            // Alex (Offline)" with the status in red.
                            for (String member : TeamsYML.getTeams().getStringList(team + ".members")) {
                                Player onlinePlayer = Bukkit.getPlayerExact(member);
                                if (onlinePlayer != null) {
                                    member += ChatColor.GREEN + " (Online)";
                                } else {
                                    member += ChatColor.RED + " (Offline)";
                                }
                                player.sendMessage("- " + ChatColor.AQUA + member);
                            }
                            player.sendMessage(ChatColor.GRAY + "====================");
                        } else {
                            Messages.NOT_IN_A_TEAM(player);
                        }
                    }
                    if (args[0].equalsIgnoreCase("help")) {
                        Messages.TEAM_HELP(player);
                    }
                }
            }
            if (args.length == 2) {
                // With two arguments, only info, kick and password are accepted; anything else
                // gets TEAM_ERROR.
                if (!args[0].equalsIgnoreCase("info") && !args[0].equalsIgnoreCase("kick") && !args[0].equalsIgnoreCase("password")) {
                    Messages.TEAM_ERROR(player);
                } else {
                    if (args[0].equalsIgnoreCase("info")) {
                        // Looks up any kingdom by the typed name, so a player can inspect a
                        // kingdom they are not in; the name must match the stored key's case
                        // exactly.
                        String team = args[1];
                        // A non-null value at the top-level key named by args[1] is taken to mean
                        // the kingdom exists; otherwise TEAM_DOES_NOT_EXITS is sent.
                        if (args[1] != null && TeamsYML.getTeams().getString(team) != null) {
                            player.sendMessage(ChatColor.GRAY + "====================");
                            player.sendMessage(ChatColor.DARK_AQUA + "Kingdom information:");
                            player.sendMessage(ChatColor.GRAY + "Kingdom: " + ChatColor.DARK_AQUA + team);
                            player.sendMessage(ChatColor.GRAY + "King: " + ChatColor.DARK_AQUA + TeamsYML.getTeams().getString(team + ".creator"));
                            // The viewer must be the creator of this named kingdom and still
                            // listed in it, so other players never see its password through this
                            // view.
                            if (TeamsYML.getTeams().getString(team + ".creator").equals(player.getName()) && TeamsYML.getTeams().getStringList(team + ".members").contains(player.getName())) {
                                player.sendMessage(ChatColor.GRAY + "Password: " + ChatColor.DARK_AQUA + TeamsYML.getTeams().getString(team + ".password"));
                            }
                            player.sendMessage(ChatColor.GRAY + "Members: ");
                            for (String member : TeamsYML.getTeams().getStringList(team + ".members")) {
                                Player onlinePlayer = Bukkit.getPlayerExact(member);
                                if (onlinePlayer != null) {
                                    member += ChatColor.GREEN + " (Online)";
                                } else {
                                    member += ChatColor.RED + " (Offline)";
                                }
                                player.sendMessage("- " + ChatColor.AQUA + member);
                            }
                            player.sendMessage(ChatColor.GRAY + "====================");
                        } else {
                            Messages.TEAM_DOES_NOT_EXITS(player);
                        }
                    }
                    if (args[0].equalsIgnoreCase("kick")) {
                        // Kick acts only on the caller's own kingdom, found through the caller's
                        // players entry; args[1] is the name of the member to remove, not a
                        // kingdom.
                        String team = TeamsYML.getTeams().getString("players." + player.getName() + ".kingdom");
                        if (team != null) {
                            // Owner check: the caller must be the recorded creator and still
                            // listed as a member, or YOU_NOT_OWNER is sent and nothing changes.
                            if (TeamsYML.getTeams().getString(team + ".creator").equals(player.getName()) && TeamsYML.getTeams().getStringList(team + ".members").contains(player.getName())) {
                                if (args[1] != null) {
                                    List<String> members = TeamsYML.getTeams().getStringList(team + ".members");
                                    // A name that is not in the members list leaves the data
                                    // unchanged and gets the TEAM_PASS_ERROR reply. The match is
                                    // exact and case-sensitive.
                                    if (members.contains(args[1])) {
                                        // The target's players entry and PIT entry are cleared as
                                        // well, just as for leave, so the target can create or
                                        // join again. For example, members [Steve, Alex] with
                                        // Steve kicking Alex leaves [Steve], removes
                                        // players.Alex.kingdom and drops Alex from PIT.
                                        members.remove(args[1]);
                                        TeamsYML.getTeams().set(team + ".members", members);
                                        TeamsYML.getTeams().set("players." + args[1] + ".kingdom", null);
                                        List<String> PIT = TeamsYML.getTeams().getStringList("PIT");
                                        PIT.remove(args[1]);
                                        TeamsYML.getTeams().set("PIT", PIT);
                                        TeamsYML.saveTeams();
                                        // The target is messaged after the save; an offline target
                                        // gets no message but is still removed.
                                        Player target = Bukkit.getPlayerExact(args[1]);
                                        if (target != null) {
                                            Messages.KICKED_KINGDOM(target, player.getName(), team);
                                        }
                                        // Loops over the list after the removal, so the kicked
                                        // player gets only KICKED_KINGDOM and not the notice sent
                                        // to the remaining members.
                                        for (String member : members) {
                                            if (Bukkit.getPlayerExact(member) != null) {
                                                Player onlinePlayer = Bukkit.getPlayerExact(member);
                                                onlinePlayer.sendMessage(ChatColor.DARK_AQUA + args[1] + ChatColor.GRAY + " was kicked from your kingdom by " + ChatColor.DARK_AQUA + player.getName() + ChatColor.GRAY + "!");
                                            }
                                        }
                                    } else {
                                        Messages.TEAM_PASS_ERROR(player);
                                    }
                                } else {
                                    Messages.YOU_NOT_OWNER(player);
                                }
                            } else {
                                Messages.YOU_NOT_OWNER(player);
                            }
                        } else {
                            Messages.NOT_IN_A_TEAM(player);
                        }
                    }
                    if (args[0].equalsIgnoreCase("password")) {
                        // Password changes use the same lookup and owner check as kick: the
                        // caller's own kingdom, with the caller as creator and member.
                        String team = TeamsYML.getTeams().getString("players." + player.getName() + ".kingdom");
                        if (team != null) {
                            if (TeamsYML.getTeams().getString(team + ".creator").equals(player.getName()) && TeamsYML.getTeams().getStringList(team + ".members").contains(player.getName())) {
                                if (args[1] != null) {
                                    // Replaces the stored password with args[1] exactly as typed
                                    // and echoes it back through NEW_PASSWORD. Current members
                                    // stay, since the password is only compared when someone
                                    // joins.
                                    TeamsYML.getTeams().set(team + ".password", args[1]);
                                    TeamsYML.saveTeams();
                                    Messages.NEW_PASSWORD(player, args[1]);
                                } else {
                                    Messages.TEAM_PASS_ERROR(player);
                                }
                            } else {
                                Messages.YOU_NOT_OWNER(player);
                            }
                        } else {
                            Messages.NOT_IN_A_TEAM(player);
                        }
                    }
                }
            }
            if (args.length == 3) {
                // With three arguments, only create and join are accepted; anything else gets
                // TEAM_ERROR.
                if (!args[0].equalsIgnoreCase("create") && !args[0].equalsIgnoreCase("join")) {
                    Messages.TEAM_ERROR(player);
                } else {
                    if (args[0].equalsIgnoreCase("create")) {
                        // PIT is the membership test for create: anyone listed there, in any
                        // kingdom, must leave before founding a new one.
                        if (TeamsYML.getTeams().getStringList("PIT").contains(player.getName())) {
                            Messages.ALREADY_IN_A_TEAM(player);
                        } else if (!isValidKingdomName(args[1])) {
                            Messages.TEAM_CREATE_ARGS_ERROR(player);
                        } else if (TeamsYML.getTeams().getString(args[1]) == null) {
                            if (args[1] != null && args[2] != null) {
                                // For example, Steve running /kingdom create Castle secret sets
                                // players.Steve.kingdom to Castle, Castle.creator to Steve,
                                // Castle.password to secret, Castle.members to [Steve], and
                                // appends Steve to PIT.
                                TeamsYML.getTeams().set("players." + player.getName() + ".kingdom", args[1]);
                                TeamsYML.getTeams().set(args[1] + ".creator", player.getName());
                                TeamsYML.getTeams().set(args[1] + ".password", args[2]);
                                List<String> members = new ArrayList<String>();
                                members.add(player.getName());
                                TeamsYML.getTeams().set(args[1] + ".members", members);
                                List<String> PIT = TeamsYML.getTeams().getStringList("PIT");
                                // Adding to PIT keeps it in step with the players entry; leave and
                                // kick remove the name from both.
                                PIT.add(player.getName());
                                TeamsYML.getTeams().set("PIT", PIT);
                                TeamsYML.saveTeams();
                                Messages.TEAM_CREATED(player);
                            } else {
                                Messages.TEAM_CREATE_ARGS_ERROR(player);
                            }
                        } else {
                            Messages.TEAM_ALREADY_EXISTS(player);
                        }
                    }
                    if (args[0].equalsIgnoreCase("join")) {
                        if (args[1] != null && args[2] != null) {
                            // A player already in any kingdom is told to leave first; this PIT
                            // check happens before the target kingdom is even looked up.
                            if (TeamsYML.getTeams().getStringList("PIT").contains(player.getName())) {
                                Messages.LEAVE_YOUR_TEAM(player);
                            } else if (TeamsYML.getTeams().getString(args[1]) != null) {
                                // Reached only when the player is absent from PIT; a name already
                                // in the target's members list still gets YOU_ARE_AL_THAT_KINGDOM
                                // instead of a second entry.
                                if (!TeamsYML.getTeams().getStringList(args[1] + ".members").contains(player.getName())) {
                                    // The password comparison is exact and case-sensitive through
                                    // String.equals. For example, with secret stored, typing
                                    // Secret gives INCORRECT_PASSWORD.
                                    if (TeamsYML.getTeams().getString(args[1] + ".password").equals(args[2])) {
                                        List<String> members = TeamsYML.getTeams().getStringList(args[1] + ".members");
                                        // Current members are notified before the joiner is
                                        // appended, so the joiner is not sent their own join
                                        // notice.
                                        for (String member : members) {
                                            if (Bukkit.getPlayerExact(member) != null) {
                                                Player onlinePlayer = Bukkit.getPlayerExact(member);
                                                onlinePlayer.sendMessage(player.getDisplayName() + ChatColor.GRAY + " has joined your kingdom! ");
                                            }
                                        }
                                        // The joiner is recorded in three places (members list,
                                        // players entry and PIT), matching what create writes for
                                        // a founder.
                                        members.add(player.getName());
                                        TeamsYML.getTeams().set(args[1] + ".members", members);
                                        TeamsYML.getTeams().set("players." + player.getName() + ".kingdom", args[1]);
                                        List<String> PIT = TeamsYML.getTeams().getStringList("PIT");
                                        PIT.add(player.getName());
                                        TeamsYML.getTeams().set("PIT", PIT);
                                        TeamsYML.saveTeams();
                                        Messages.JOINTEAM_SUCCESSFULLY(player);
                                        // Returns early after a successful join; the shared return
                                        // true at the end of this branch gives the same result.
                                        return true;
                                    } else {
                                        Messages.INCORRECT_PASSWORD(player);
                                    }
                                } else {
                                    Messages.YOU_ARE_AL_THAT_KINGDOM(player);
                                }
                            } else {
                                Messages.TEAM_DOES_NOT_EXIST(player);
                            }
                        } else {
                            Messages.TEAM_JOIN_ARGS_ERROR(player);
                        }
                    }
                }
            }
            // Reached for every kingdom call, whatever the argument count, so Bukkit never prints
            // usage for this label; counts above three simply do nothing.
            return true;
        }
        // Short alias, handled the same way as /kingdom
        if (label.equalsIgnoreCase("kd")) {
            // With no arguments the help text is shown, and none of the later length checks can
            // match.
            if (args.length == 0) {
                Messages.TEAM_HELP(player);
            }
            if (args.length == 1) {
                if (!args[0].equalsIgnoreCase("leave") && !args[0].equalsIgnoreCase("info") && !args[0].equalsIgnoreCase("help")) {
                    Messages.TEAM_ERROR(player);
                } else {
                    if (args[0].equalsIgnoreCase("leave")) {
                        // As in the kingdom branch, the caller's players entry decides whether
                        // there is anything to leave.
                        String team = TeamsYML.getTeams().getString("players." + player.getName() + ".kingdom");
                        if (team != null) {
                            List<String> members = TeamsYML.getTeams().getStringList(team + ".members");
                            members.remove(player.getName());
                            // Empty after removal means the caller was the last member, so the
                            // kingdom key is set to null and the disband is broadcast to the whole
                            // server.
                            if (members.size() != 0) {
                                TeamsYML.getTeams().set(team + ".members", members);
                                for (String member : members) {
                                    if (Bukkit.getPlayerExact(member) != null) {
                                        Player onlinePlayer = Bukkit.getPlayerExact(member);
                                        onlinePlayer.sendMessage(ChatColor.DARK_AQUA + player.getDisplayName() + ChatColor.GRAY + " has left the team you're in!");
                                    }
                                }
                            } else {
                                TeamsYML.getTeams().set(team, null);
                                Bukkit.broadcastMessage(ChatColor.BLUE + team + ChatColor.DARK_AQUA + " has been disbanded!");
                            }
                            // The players entry and the PIT entry are cleared whether or not the
                            // kingdom survived, and they are saved together with the members
                            // change.
                            TeamsYML.getTeams().set("players." + player.getName() + ".kingdom", null);
                            List<String> PIT = TeamsYML.getTeams().getStringList("PIT");
                            PIT.remove(player.getName());
                            TeamsYML.getTeams().set("PIT", PIT);
                            TeamsYML.saveTeams();
                            player.sendMessage(ChatColor.GRAY + "You have left " + ChatColor.DARK_AQUA + team + ChatColor.GRAY + "!");
                        } else {
                            Messages.NOT_IN_A_TEAM(player);
                        }
                    }
                    if (args[0].equalsIgnoreCase("info")) {
                        // The caller's own kingdom is shown, with the King line read from the
                        // kingdom's creator entry.
                        String team = TeamsYML.getTeams().getString("players." + player.getName() + ".kingdom");
                        if (team != null) {
                            player.sendMessage(ChatColor.GRAY + "====================");
                            player.sendMessage(ChatColor.DARK_AQUA + "Kingdom information:");
                            player.sendMessage(ChatColor.GRAY + "Kingdom: " + ChatColor.DARK_AQUA + team);
                            player.sendMessage(ChatColor.GRAY + "King: " + ChatColor.DARK_AQUA + TeamsYML.getTeams().getString(team + ".creator"));
                            // The password line needs the caller to be both creator and member of
                            // the kingdom being shown.
                            if (TeamsYML.getTeams().getString(team + ".creator").equals(player.getName()) && TeamsYML.getTeams().getStringList(team + ".members").contains(player.getName())) {
                                player.sendMessage(ChatColor.GRAY + "Password: " + ChatColor.DARK_AQUA + TeamsYML.getTeams().getString(team + ".password"));
                            }
                            player.sendMessage(ChatColor.GRAY + "Members: ");
                            for (String member : TeamsYML.getTeams().getStringList(team + ".members")) {
                                Player onlinePlayer = Bukkit.getPlayerExact(member);
                                if (onlinePlayer != null) {
                                    member += ChatColor.GREEN + " (Online)";
                                } else {
                                    member += ChatColor.RED + " (Offline)";
                                }
                                player.sendMessage("- " + ChatColor.AQUA + member);
                            }
                            player.sendMessage(ChatColor.GRAY + "====================");
                        } else {
                            Messages.NOT_IN_A_TEAM(player);
                        }
                    }
                    if (args[0].equalsIgnoreCase("help")) {
                        Messages.TEAM_HELP(player);
                    }
                }
            }
            if (args.length == 2) {
                if (!args[0].equalsIgnoreCase("info") && !args[0].equalsIgnoreCase("kick") && !args[0].equalsIgnoreCase("password")) {
                    Messages.TEAM_ERROR(player);
                } else {
                    if (args[0].equalsIgnoreCase("info")) {
                        // The typed name is used directly as the kingdom key, so case must match
                        // the name given at creation.
                        String team = args[1];
                        if (args[1] != null && TeamsYML.getTeams().getString(team) != null) {
                            player.sendMessage(ChatColor.GRAY + "====================");
                            player.sendMessage(ChatColor.DARK_AQUA + "Kingdom information:");
                            player.sendMessage(ChatColor.GRAY + "Kingdom: " + ChatColor.DARK_AQUA + team);
                            player.sendMessage(ChatColor.GRAY + "King: " + ChatColor.DARK_AQUA + TeamsYML.getTeams().getString(team + ".creator"));
                            if (TeamsYML.getTeams().getString(team + ".creator").equals(player.getName()) && TeamsYML.getTeams().getStringList(team + ".members").contains(player.getName())) {
                                player.sendMessage(ChatColor.GRAY + "Password: " + ChatColor.DARK_AQUA + TeamsYML.getTeams().getString(team + ".password"));
                            }
                            player.sendMessage(ChatColor.GRAY + "Members: ");
                            for (String member : TeamsYML.getTeams().getStringList(team + ".members")) {
                                Player onlinePlayer = Bukkit.getPlayerExact(member);
                                if (onlinePlayer != null) {
                                    member += ChatColor.GREEN + " (Online)";
                                } else {
                                    member += ChatColor.RED + " (Offline)";
                                }
                                player.sendMessage("- " + ChatColor.AQUA + member);
                            }
                            player.sendMessage(ChatColor.GRAY + "====================");
                        } else {
                            Messages.TEAM_DOES_NOT_EXITS(player);
                        }
                    }
                    if (args[0].equalsIgnoreCase("kick")) {
                        // Only the caller's own kingdom can be edited; the name in args[1] is
                        // looked up in its members list.
                        String team = TeamsYML.getTeams().getString("players." + player.getName() + ".kingdom");
                        if (team != null) {
                            if (TeamsYML.getTeams().getString(team + ".creator").equals(player.getName()) && TeamsYML.getTeams().getStringList(team + ".members").contains(player.getName())) {
                                if (args[1] != null) {
                                    List<String> members = TeamsYML.getTeams().getStringList(team + ".members");
                                    // Exact, case-sensitive match against the stored members; an
                                    // unknown name changes nothing and gets TEAM_PASS_ERROR.
                                    if (members.contains(args[1])) {
                                        members.remove(args[1]);
                                        TeamsYML.getTeams().set(team + ".members", members);
                                        TeamsYML.getTeams().set("players." + args[1] + ".kingdom", null);
                                        List<String> PIT = TeamsYML.getTeams().getStringList("PIT");
                                        PIT.remove(args[1]);
                                        TeamsYML.getTeams().set("PIT", PIT);
                                        TeamsYML.saveTeams();
                                        // Messaging happens after the save, and only if the kicked
                                        // player is online.
                                        Player target = Bukkit.getPlayerExact(args[1]);
                                        if (target != null) {
                                            Messages.KICKED_KINGDOM(target, player.getName(), team);
                                        }
                                        // Iterates the list without the kicked name, so only the
                                        // remaining online members get this notice.
                                        for (String member : members) {
                                            if (Bukkit.getPlayerExact(member) != null) {
                                                Player onlinePlayer = Bukkit.getPlayerExact(member);
                                                onlinePlayer.sendMessage(ChatColor.DARK_AQUA + args[1] + ChatColor.GRAY + " was kicked from your kingdom by " + ChatColor.DARK_AQUA + player.getName() + ChatColor.GRAY + "!");
                                            }
                                        }
                                    } else {
                                        Messages.TEAM_PASS_ERROR(player);
                                    }
                                } else {
                                    Messages.YOU_NOT_OWNER(player);
                                }
                            } else {
                                Messages.YOU_NOT_OWNER(player);
                            }
                        } else {
                            Messages.NOT_IN_A_TEAM(player);
                        }
                    }
                    if (args[0].equalsIgnoreCase("password")) {
                        // Same owner rule as kick: the recorded creator, who must still be listed
                        // as a member.
                        String team = TeamsYML.getTeams().getString("players." + player.getName() + ".kingdom");
                        if (team != null) {
                            if (TeamsYML.getTeams().getString(team + ".creator").equals(player.getName()) && TeamsYML.getTeams().getStringList(team + ".members").contains(player.getName())) {
                                if (args[1] != null) {
                                    // The new password takes effect for the next join attempt;
                                    // existing members are not rechecked.
                                    TeamsYML.getTeams().set(team + ".password", args[1]);
                                    TeamsYML.saveTeams();
                                    Messages.NEW_PASSWORD(player, args[1]);
                                } else {
                                    Messages.TEAM_PASS_ERROR(player);
                                }
                            } else {
                                Messages.YOU_NOT_OWNER(player);
                            }
                        } else {
                            Messages.NOT_IN_A_TEAM(player);
                        }
                    }
                }
            }
            if (args.length == 3) {
                if (!args[0].equalsIgnoreCase("create") && !args[0].equalsIgnoreCase("join")) {
                    Messages.TEAM_ERROR(player);
                } else {
                    if (args[0].equalsIgnoreCase("create")) {
                        // Anyone already in PIT is refused before the name is checked or looked
                        // up.
                        if (TeamsYML.getTeams().getStringList("PIT").contains(player.getName())) {
                            Messages.ALREADY_IN_A_TEAM(player);
                        } else if (!isValidKingdomName(args[1])) {
                            Messages.TEAM_CREATE_ARGS_ERROR(player);
                        } else if (TeamsYML.getTeams().getString(args[1]) == null) {
                            if (args[1] != null && args[2] != null) {
                                TeamsYML.getTeams().set("players." + player.getName() + ".kingdom", args[1]);
                                TeamsYML.getTeams().set(args[1] + ".creator", player.getName());
                                TeamsYML.getTeams().set(args[1] + ".password", args[2]);
                                List<String> members = new ArrayList<String>();
                                members.add(player.getName());
                                TeamsYML.getTeams().set(args[1] + ".members", members);
                                // PIT gains the founder here, so later create or join attempts by
                                // the founder are refused until leave or kick removes them.
                                List<String> PIT = TeamsYML.getTeams().getStringList("PIT");
                                PIT.add(player.getName());
                                TeamsYML.getTeams().set("PIT", PIT);
                                TeamsYML.saveTeams();
                                Messages.TEAM_CREATED(player);
                            } else {
                                Messages.TEAM_CREATE_ARGS_ERROR(player);
                            }
                        } else {
                            Messages.TEAM_ALREADY_EXISTS(player);
                        }
                    }
                    if (args[0].equalsIgnoreCase("join")) {
                        if (args[1] != null && args[2] != null) {
                            // PIT is checked first, so a player in any kingdom gets
                            // LEAVE_YOUR_TEAM before the target kingdom is examined.
                            if (TeamsYML.getTeams().getStringList("PIT").contains(player.getName())) {
                                Messages.LEAVE_YOUR_TEAM(player);
                            } else if (TeamsYML.getTeams().getString(args[1]) != null) {
                                if (!TeamsYML.getTeams().getStringList(args[1] + ".members").contains(player.getName())) {
                                    // The stored password is compared with args[2] by
                                    // case-sensitive equality.
                                    if (TeamsYML.getTeams().getString(args[1] + ".password").equals(args[2])) {
                                        List<String> members = TeamsYML.getTeams().getStringList(args[1] + ".members");
                                        for (String member : members) {
                                            if (Bukkit.getPlayerExact(member) != null) {
                                                Player onlinePlayer = Bukkit.getPlayerExact(member);
                                                onlinePlayer.sendMessage(player.getDisplayName() + ChatColor.GRAY + " has joined your kingdom! ");
                                            }
                                        }
                                        // Appended only after the notice loop, so the joiner is
                                        // left out of their own join notice.
                                        members.add(player.getName());
                                        TeamsYML.getTeams().set(args[1] + ".members", members);
                                        TeamsYML.getTeams().set("players." + player.getName() + ".kingdom", args[1]);
                                        List<String> PIT = TeamsYML.getTeams().getStringList("PIT");
                                        PIT.add(player.getName());
                                        TeamsYML.getTeams().set("PIT", PIT);
                                        TeamsYML.saveTeams();
                                        Messages.JOINTEAM_SUCCESSFULLY(player);
                                        return true;
                                    } else {
                                        Messages.INCORRECT_PASSWORD(player);
                                    }
                                } else {
                                    Messages.YOU_ARE_AL_THAT_KINGDOM(player);
                                }
                            } else {
                                Messages.TEAM_DOES_NOT_EXIST(player);
                            }
                        } else {
                            Messages.TEAM_JOIN_ARGS_ERROR(player);
                        }
                    }
                }
            }
            // Every kd call returns true, so Bukkit prints no usage text for this label either.
            return true;
        }
        // Only labels other than kingdom and kd reach here, making Bukkit show the usage text.
        return false;
    }

    // A kingdom name becomes a top-level key of the teams file, so it may not
    // contain the path separator or reuse the keys the plugin keeps there itself.
    private static boolean isValidKingdomName(String name) {
        // The checks are exact and case-sensitive: PIT and players are refused but pit or Players
        // pass; null and the empty string are refused, and North.Keep fails on its dot.
        return name != null && !name.isEmpty() && name.indexOf('.') < 0
                && !name.equals("players") && !name.equals("PIT");
    }
}
