package org.bukkit.plugin;

// Stand-in: a Bukkit Plugin; its data folder is plugins/<name>.

import java.io.File;

public class Plugin {

	private PluginDescriptionFile description;

	// The host's part: the server hands the description in when it loads the plug-in.
	public void init(PluginDescriptionFile description) {
		this.description = description;
	}

	public PluginDescriptionFile getDescription() {
		return description;
	}

	public String getName() {
		return description.getName();
	}

	public File getDataFolder() {
		return new File("plugins", getName());
	}

	public void onEnable() {
	}
}
