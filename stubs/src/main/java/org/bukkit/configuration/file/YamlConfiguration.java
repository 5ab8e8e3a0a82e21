// Stand-in for the Bukkit API, not the real one: only what GriefAlert calls.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.util.HashMap;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration {

	/** Reads the file's top-level keys; a malformed file throws a YAMLException. */
	@Override
	public void load(File file) throws IOException {
		try (Reader reader = new FileReader(file)) {
			Map<String, Object> read = new Yaml().load(reader);
			values = read == null ? new HashMap<String, Object>() : read;
		}
	}
}
