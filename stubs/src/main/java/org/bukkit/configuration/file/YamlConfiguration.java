// Stand-in for Bukkit's YamlConfiguration and its options, through SnakeYAML.
package org.bukkit.configuration.file;

import java.io.*;
import java.nio.file.Files;
import java.util.*;

import org.bukkit.configuration.InvalidConfigurationException;
import org.yaml.snakeyaml.Yaml;
import org.yaml.snakeyaml.error.YAMLException;

public class YamlConfiguration {

	private final Map<Object, Object> values = new LinkedHashMap<>();
	private final Map<String, Object> defaults = new LinkedHashMap<>();
	private boolean copyDefaults;
	private String header;

	public static YamlConfiguration loadConfiguration(File file) {
		YamlConfiguration configuration = new YamlConfiguration();
		try {
			configuration.load(file);
		} catch (IOException | InvalidConfigurationException e) {
			System.out.println(e);
		}
		return configuration;
	}

	public void load(File file) throws IOException, InvalidConfigurationException {
		try (InputStream in = new FileInputStream(file)) {
			Map<?, ?> loaded = new Yaml().load(in);
			values.clear();
			if (loaded != null) {
				values.putAll(loaded);
			}
		} catch (YAMLException | ClassCastException e) {
			throw new InvalidConfigurationException(e);
		}
	}

	public void save(File file) throws IOException {
		if (copyDefaults) {
			defaults.forEach(values::putIfAbsent);
		}
		StringBuilder text = new StringBuilder();
		for (String line : header.split("\n")) {
			text.append(("# " + line).trim()).append('\n');
		}
		file.getAbsoluteFile().getParentFile().mkdirs();
		Files.write(file.toPath(), text.append(new Yaml().dumpAsMap(values)).toString().getBytes("UTF-8"));
	}

	public YamlConfiguration options() {
		return this;
	}

	public void copyDefaults(boolean copyDefaults) {
		this.copyDefaults = copyDefaults;
	}

	public void header(String header) {
		this.header = header;
	}

	public void addDefault(String path, Object value) {
		defaults.put(path, value);
	}

	public String getString(String path) {
		// A stored value that is not a String gives the default here; Bukkit returns that value's
		// toString.
		return (String) get(path, String.class);
	}

	public boolean getBoolean(String path) {
		return Boolean.TRUE.equals(get(path, Boolean.class));
	}

	private Object get(String path, Class<?> type) {
		// The path is looked up as one top-level key, where Bukkit walks dotted paths through
		// nested sections.
		Object value = values.get(path);
		return type.isInstance(value) ? value : defaults.get(path);
	}

}
