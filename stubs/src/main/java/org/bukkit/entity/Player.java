// Stand-in for the Bukkit API, not the real one: only what GriefAlert calls.
package org.bukkit.entity;

import java.io.PrintStream;
import java.net.InetSocketAddress;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;

/** A player whose messages and teleports are printed to the server console. */
public class Player implements CommandSender {
	private final String name;
	private final InetSocketAddress address;
	private final PrintStream console;
	private Location location;

	public Player(String name, InetSocketAddress address, Location location, PrintStream console) {
		this.name = name;
		this.address = address;
		this.console = console;
		this.location = location;
		location.getWorld().getPlayers().add(this);
	}

	public String getName() {
		return name;
	}

	public InetSocketAddress getAddress() {
		return address;
	}

	public Location getLocation() {
		return location;
	}

	public World getWorld() {
		return location.getWorld();
	}

	/**
	 * Prints "name: text" to the console with § colour codes stripped, where a real server sends
	 * the message to the player's client.
	 */
	public void sendMessage(String message) {
		console.println(name + ": " + message.replaceAll("\u00a7.", ""));
	}

	public void teleport(Location to) {
		getWorld().getPlayers().remove(this);
		to.getWorld().getPlayers().add(this);
		location = to;
		console.println(name + " teleported to X: " + to.getBlockX() + " Y: " + to.getBlockY() + " Z: " + to.getBlockZ()
				+ " in " + to.getWorld().getName());
	}
}
