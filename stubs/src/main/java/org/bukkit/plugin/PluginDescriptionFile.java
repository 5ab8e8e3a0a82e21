// Stand-in for the Bukkit API, not the real one: only what GriefAlert calls.
package org.bukkit.plugin;

/** What a plug-in's plugin.yml says of it. */
public class PluginDescriptionFile {
	private final String name;
	private final String version;

	public PluginDescriptionFile(String name, String version) {
		this.name = name;
		this.version = version;
	}

	public String getName() {
		return name;
	}

	public String getVersion() {
		return version;
	}
}
