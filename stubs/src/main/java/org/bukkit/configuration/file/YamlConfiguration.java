// Stand-in for the Bukkit API's YamlConfiguration (not the real Bukkit): reads and writes the sections
// as YAML with SnakeYAML.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration {
    // A missing file loads as an empty configuration.
    public static YamlConfiguration loadConfiguration(File file) {
        YamlConfiguration config = new YamlConfiguration();
        if (file.exists()) {
            try (Reader reader = Files.newBufferedReader(file.toPath())) {
                Map<String, Object> values = new Yaml().load(reader);
                if (values != null) {
                    config.root.putAll(values);
                }
            } catch (IOException e) {
                // A read error throws here, where Bukkit logs it and returns the configuration.
                throw new UncheckedIOException(e);
            }
        }
        return config;
    }

    @Override
    public void save(File file) throws IOException {
        DumperOptions options = new DumperOptions();
        options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        file.getParentFile().mkdirs();
        Files.writeString(file.toPath(), new Yaml(options).dump(root));
    }
}
