// Part of the server stand-in (stubs/), not the real server API: the colour codes that start with §.
package org.bukkit;

import java.util.regex.Pattern;

public enum ChatColor {
    GREEN('a');

    private static final String CODES = "(?=[0-9a-fk-orA-FK-OR])";
    private final char code;

    ChatColor(char code) { this.code = code; }

    @Override
    public String toString() { return "§" + code; }

    public static String translateAlternateColorCodes(char alternate, String text) {
        return text.replaceAll(Pattern.quote(String.valueOf(alternate)) + CODES, "§");
    }

    public static String stripColor(String text) {
        return text == null ? null : text.replaceAll("§" + CODES + ".", "");
    }
}
