/* Stand-in for Bukkit's YamlConfiguration (stubs/): YAML read through SnakeYAML, keys as text. */
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration {
	public static YamlConfiguration loadConfiguration(File file) {
		YamlConfiguration config = new YamlConfiguration();
		try (InputStream in = new FileInputStream(file)) {
			config.data = read(in);
		} catch (Exception e) {
			// A missing or unreadable file gives an empty configuration.
		}
		return config;
	}

	public static Map<String, Object> read(InputStream in) {
		return textKeys(new Yaml().load(in));
	}

	private static Map<String, Object> textKeys(Object yaml) {
		Map<String, Object> map = new LinkedHashMap<>();
		if (yaml instanceof Map) {
			((Map<?, ?>) yaml).forEach((key, value) -> map.put(String.valueOf(key), value instanceof Map ? textKeys(value) : value));
		}
		return map;
	}
}
