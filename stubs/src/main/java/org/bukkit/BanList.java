// Part of the server stand-in (stubs/), not the real server API: the bans by player name.
package org.bukkit;

import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

public class BanList {
    public enum Type { NAME }

    public record Entry(String reason, Date expires, String source) {}

    public final Map<String, Entry> entries = new LinkedHashMap<>();

    public void addBan(String target, String reason, Date expires, String source) {
        entries.put(target, new Entry(reason, expires, source));
    }

    /** A null expiry never runs out. */
    public boolean isBanned(String target) {
        Entry entry = entries.get(target);
        return entry != null && (entry.expires() == null || entry.expires().after(new Date()));
    }
}
