// Stand-in for the Bukkit API, not the real one: only what GriefAlert calls.
package org.bukkit.plugin;

public interface Plugin {
	PluginDescriptionFile getDescription();

	void onEnable();

	void onDisable();
}
