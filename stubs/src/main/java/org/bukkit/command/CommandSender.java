// Stand-in for the Bukkit API, not the real one: only what GriefAlert calls.
package org.bukkit.command;

public interface CommandSender {
	void sendMessage(String message);
}
