// Stand-in for the Bukkit API, not the real one: only what GriefAlert calls.
package org.bukkit.event.block;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;

/** A block placed or broken by a player. */
public abstract class BlockEvent {
	private final Player player;
	private final Block block;

	protected BlockEvent(Player player, Block block) {
		this.player = player;
		this.block = block;
	}

	public Player getPlayer() {
		return player;
	}

	public Block getBlock() {
		return block;
	}
}
