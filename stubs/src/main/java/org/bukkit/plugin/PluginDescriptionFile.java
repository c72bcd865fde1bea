package org.bukkit.plugin;

// Stand-in: Bukkit's PluginDescriptionFile.

public class PluginDescriptionFile {

	private final String name;
	private final String version;

	/**
	 * Unlike Bukkit's constructor, this one takes no main class.
	 */
	public PluginDescriptionFile(String name, String version) {
		this.name = name;
		this.version = version;
	}

	public String getName() {
		return name;
	}

	public String getVersion() {
		return version;
	}
}
