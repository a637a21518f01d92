// Part of the server stand-in (stubs/), not the real server API: a YAML file whose dotted paths are nested sections.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.io.Writer;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {
    private Map<String, Object> root = new LinkedHashMap<>();

    /**
     * An IOException comes out as UncheckedIOException here, where Bukkit's load declares
     * IOException and InvalidConfigurationException.
     */
    public void load(File file) {
        try (Reader reader = Files.newBufferedReader(file.toPath())) {
            Map<String, Object> loaded = new Yaml().load(reader);
            root = loaded != null ? loaded : new LinkedHashMap<>();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void save(File file) {
        DumperOptions options = new DumperOptions();
        options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        try (Writer writer = Files.newBufferedWriter(file.toPath())) {
            new Yaml(options).dump(root, writer);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public Object get(String path) {
        Object node = root;
        for (String key : path.split("\\.")) node = node instanceof Map<?, ?> section ? section.get(key) : null;
        return node;
    }

    @SuppressWarnings("unchecked")
    public void set(String path, Object value) {
        String[] keys = path.split("\\.");
        Map<String, Object> section = root;
        for (int i = 0; i < keys.length - 1; i++)
            section = (Map<String, Object>) section.computeIfAbsent(keys[i], key -> new LinkedHashMap<>());
        // A null value is stored under its key here, whereas Bukkit removes the key.
        section.put(keys[keys.length - 1], value);
    }

    public int getInt(String path, int def) { return get(path) instanceof Number n ? n.intValue() : def; }
    public double getDouble(String path, double def) { return get(path) instanceof Number n ? n.doubleValue() : def; }
    public boolean getBoolean(String path, boolean def) { return get(path) instanceof Boolean b ? b : def; }

    public String getString(String path, String def) {
        Object value = get(path);
        return value != null ? value.toString() : def;
    }
}
