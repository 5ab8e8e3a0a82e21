// Stand-in for the Bukkit API, not the real one: only what GriefAlert calls.
package org.bukkit.event;

public interface Listener {
}
