// Stand-in for the Bukkit API's ChatColor (not the real Bukkit): the colours Kingdom uses.
package org.bukkit;

public enum ChatColor {
    DARK_GREEN('2'), DARK_AQUA('3'), GRAY('7'), BLUE('9'), GREEN('a'), AQUA('b'), RED('c'), BOLD('l'), UNDERLINE('n');

    private final char code;

    ChatColor(char code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return "\u00A7" + code;
    }
}
