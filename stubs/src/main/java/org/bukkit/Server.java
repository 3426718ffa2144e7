// Stand-in for a Bukkit server (not the real one): loads one plug-in jar by its plugin.yml, gives it
// plugins/<name>/ as its data folder, enables it, then runs the lines typed on standard input:
//   <player> /<command> <args...>   that player runs the command; a player is online from their first line
//   <player> quit                   that player goes offline
//   /<command> <args...>            the console runs the command
//   stop                            disables the plug-in and exits, as the end of input does
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
    final Map<String, Player> players = new LinkedHashMap<>();
    private final PrintStream out;
    private final ConsoleCommandSender console;
    private JavaPlugin plugin;
    private Map<String, Map<String, Object>> commands;

    public Server(PrintStream out) {
        this.out = out;
        this.console = new ConsoleCommandSender(out);
    }

    public static void main(String[] args) throws Exception {
        ClassLoader loader = new URLClassLoader(new URL[] {new File(args[0]).toURI().toURL()}, Server.class.getClassLoader());
        new Server(System.out).run(loader, new File("plugins"), new BufferedReader(new InputStreamReader(System.in)));
    }

    public ConsoleCommandSender getConsoleSender() {
        return console;
    }

    @SuppressWarnings("unchecked")
    public void run(ClassLoader loader, File pluginsFolder, BufferedReader in) throws Exception {
        Map<String, Object> description;
        try (InputStream stream = loader.getResourceAsStream("plugin.yml")) {
            description = new Yaml().load(stream);
        }
        commands = (Map<String, Map<String, Object>>) description.get("commands");
        plugin = (JavaPlugin) Class.forName((String) description.get("main"), true, loader).getDeclaredConstructor().newInstance();
        plugin.init(new File(pluginsFolder, (String) description.get("name")));
        Bukkit.server = this;
        plugin.onEnable();
        String line;
        while ((line = in.readLine()) != null && !(line = line.trim()).equals("stop")) {
            if (line.startsWith("/")) {
                dispatchCommand(console, line.substring(1));
            } else if (!line.isEmpty()) {
                String[] words = line.split("\\s+", 2);
                Player player = players.computeIfAbsent(words[0], name -> new Player(name, out));
                if (words.length > 1 && words[1].equals("quit")) {
                    players.remove(words[0]);
                } else if (words.length > 1 && words[1].startsWith("/")) {
                    dispatchCommand(player, words[1].substring(1));
                }
            }
        }
        plugin.onDisable();
    }

    private void dispatchCommand(CommandSender sender, String commandLine) {
        String[] words = commandLine.trim().split("\\s+");
        String label = words[0];
        for (Map.Entry<String, Map<String, Object>> command : commands.entrySet()) {
            List<?> aliases = (List<?>) command.getValue().getOrDefault("aliases", List.of());
            if (command.getKey().equalsIgnoreCase(label) || aliases.contains(label.toLowerCase())) {
                // The usage is sent as written, unlike Bukkit, which replaces <command> with the
                // label and skips an empty usage.
                if (!plugin.onCommand(sender, new Command(), label, Arrays.copyOfRange(words, 1, words.length))) {
                    sender.sendMessage((String) command.getValue().get("usage"));
                }
                return;
            }
        }
        sender.sendMessage("Unknown command. Type \"/help\" for help.");
    }
}
