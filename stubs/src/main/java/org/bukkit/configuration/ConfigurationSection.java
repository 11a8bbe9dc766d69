/* Stand-in for Bukkit's configuration section (stubs/): values by dotted path, falling back to defaults. */
package org.bukkit.configuration;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class ConfigurationSection {
	public Map<String, Object> data = new LinkedHashMap<>();
	public Map<String, Object> defaults = new LinkedHashMap<>();

	public Object get(String path) {
		Object value = find(data, path);
		return value != null ? value : find(defaults, path);
	}

	protected static Object find(Object section, String path) {
		for (String key : path.split("\\.")) {
			section = section instanceof Map ? ((Map<?, ?>) section).get(key) : null;
		}
		return section;
	}

	public String getString(String path) {
		Object value = get(path);
		return value == null ? null : value.toString();
	}

	public int getInt(String path) {
		Object value = get(path);
		return value instanceof Number ? ((Number) value).intValue() : 0;
	}

	public boolean getBoolean(String path) {
		return getBoolean(path, false);
	}

	public boolean getBoolean(String path, boolean def) {
		Object value = get(path);
		return value instanceof Boolean ? (Boolean) value : def;
	}

	@SuppressWarnings("unchecked")
	public ConfigurationSection getConfigurationSection(String path) {
		Object value = get(path);
		if (!(value instanceof Map)) {
			return null;
		}
		ConfigurationSection section = new ConfigurationSection();
		section.data = (Map<String, Object>) value;
		return section;
	}

	/**
	 * The deep flag is ignored and default keys are left out; Bukkit lists nested keys when deep
	 * is true and includes default keys.
	 */
	public Set<String> getKeys(boolean deep) {
		return data.keySet();
	}
}
