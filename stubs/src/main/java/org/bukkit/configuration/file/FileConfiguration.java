// Stand-in for the Bukkit API, not the real one: only what GriefAlert calls.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public abstract class FileConfiguration {
	protected Map<String, Object> values = new HashMap<String, Object>();

	public abstract void load(File file) throws IOException;

	/** false when the key is absent or not a boolean. */
	public boolean getBoolean(String path) {
		return Boolean.TRUE.equals(values.get(path));
	}

	/** null when the key is absent. */
	public String getString(String path) {
		Object value = values.get(path);
		return value == null ? null : value.toString();
	}
}
