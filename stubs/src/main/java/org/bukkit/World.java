// Stand-in for the Bukkit API, not the real one: only what GriefAlert calls.
package org.bukkit;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.entity.Player;

public class World {
	private final String name;
	private final List<Player> players = new ArrayList<Player>();

	public World(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	/** The live list of the players in this world. */
	public List<Player> getPlayers() {
		return players;
	}
}
