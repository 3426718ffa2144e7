// Stand-in for the Bukkit API's CommandSender (not the real Bukkit): prints each message it receives
// on a line of its own, the receiver's name first and the colour codes stripped.
package org.bukkit.command;

import java.io.PrintStream;

public abstract class CommandSender {
    private final String name;
    private final PrintStream out;

    protected CommandSender(String name, PrintStream out) {
        this.name = name;
        this.out = out;
    }

    public String getName() {
        return name;
    }

    public void sendMessage(String message) {
        out.println(name + ": " + message.replaceAll("\u00A7.", ""));
    }
}
