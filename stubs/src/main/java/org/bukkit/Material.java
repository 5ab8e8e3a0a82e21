// Stand-in for the Bukkit API, not the real one: only what GriefAlert calls.
package org.bukkit;

public enum Material {
	AIR, STONE, DIRT, TNT, STICK, FLINT_AND_STEEL, LAVA_BUCKET, WATER_BUCKET, GOLD_AXE
}
