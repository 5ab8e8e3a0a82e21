// Stand-in for the Bukkit API, not the real one: only what GriefAlert calls.
package org.bukkit.event.block;

public enum Action {
	LEFT_CLICK_BLOCK, RIGHT_CLICK_BLOCK
}
