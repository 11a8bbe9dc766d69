/* Stand-in for Bukkit's FileConfiguration (stubs/): saved as YAML through SnakeYAML. */
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.configuration.ConfigurationSection;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class FileConfiguration extends ConfigurationSection {
	private final YamlConfigurationOptions options = new YamlConfigurationOptions();

	public YamlConfigurationOptions options() {
		return options;
	}

	public void addDefault(String path, Object value) {
		// The whole path is stored as one key, so get cannot find a dotted default; Bukkit nests
		// it by path.
		defaults.put(path, value);
	}

	public boolean isSet(String path) {
		return find(data, path) != null;
	}

	public void save(File file) throws IOException {
		Map<String, Object> values = new LinkedHashMap<>(options.copyDefaults ? defaults : new LinkedHashMap<>());
		values.putAll(data);
		DumperOptions dumper = new DumperOptions();
		dumper.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		String header = options.header == null ? "" : "# " + options.header.replace("\n", "\n# ") + "\n";
		file.getAbsoluteFile().getParentFile().mkdirs();
		Files.write(file.toPath(), (header + new Yaml(dumper).dump(values)).getBytes(StandardCharsets.UTF_8));
	}
}
