// Stand-in for the Bukkit API.
package org.bukkit.plugin;

import java.util.Properties;

public class PluginDescriptionFile extends Properties {
    public PluginDescriptionFile() {
        try {
            // Read as Java properties, not YAML as Bukkit.
            load(getClass().getResourceAsStream("/plugin.yml"));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public String getVersion() {
        return getProperty("version");
    }
}
