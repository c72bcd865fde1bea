package de.Bravizo.Files;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.file.YamlConfiguration;

/**
 * 
 * This class saves and gets the settings, which switch the systems on and off
 *
 */
public class Config {

	public File ConfigFile = new File("plugins/BravizoTools", "config.yml");
	public YamlConfiguration ConfigCfg = YamlConfiguration.loadConfiguration(ConfigFile);

	public void save() {
		try {
			ConfigCfg.save(ConfigFile);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	// every missing setting is switched on
	public void setup() {
		for (String key : new String[] {"UseTreeSystem", "UseWorldSystem", "UseBlockChange", "UseParticleWand", "Command.Timelapse"}) {
			if (!ConfigCfg.contains(key)) {
				ConfigCfg.set(key, "true");
			}
		}
		save();
	}

	public boolean isEnabled(String key) {
		return ConfigCfg.contains(key) && ConfigCfg.getString(key).equalsIgnoreCase("true");
	}

	// as Users.switchCase: "true" becomes "false", anything else "true"
	public void switchSystem(String key) {
		ConfigCfg.set(key, isEnabled(key) ? "false" : "true");
		save();
	}
}
