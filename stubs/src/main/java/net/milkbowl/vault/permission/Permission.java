// Stand-in for Vault's permission API, not the real one: only what GriefAlert calls.
package net.milkbowl.vault.permission;

import org.bukkit.entity.Player;

public abstract class Permission {
	public abstract boolean playerHas(Player player, String permission);
}
