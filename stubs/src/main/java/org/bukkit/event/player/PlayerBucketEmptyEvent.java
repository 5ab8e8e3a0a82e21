// Stand-in for the Bukkit API, not the real one: only what GriefAlert calls.
package org.bukkit.event.player;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;

public class PlayerBucketEmptyEvent {
	private final Player player;
	private final Block blockClicked;
	private final Material bucket;

	public PlayerBucketEmptyEvent(Player player, Block blockClicked, Material bucket) {
		this.player = player;
		this.blockClicked = blockClicked;
		this.bucket = bucket;
	}

	public Player getPlayer() {
		return player;
	}

	public Block getBlockClicked() {
		return blockClicked;
	}

	public Material getBucket() {
		return bucket;
	}
}
