package org.bukkit;

// Stand-in: the static facade of a plain in-memory Bukkit 1.12 server, with the host's part
// (start, plug-ins, players, ticks) that the real server does itself.

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scoreboard.ScoreboardManager;
import org.yaml.snakeyaml.Yaml;

public final class Bukkit {

	private static final Server server = new Server();
	private static final PluginManager pluginManager = new PluginManager();
	private static final BukkitScheduler scheduler = new BukkitScheduler();
	private static final ScoreboardManager scoreboardManager = new ScoreboardManager();
	private static final CommandSender console = new CommandSender("CONSOLE");
	private static final Map<String, World> worlds = new LinkedHashMap<>();
	private static final Map<String, Player> players = new LinkedHashMap<>();
	private static final Map<String, PluginCommand> commands = new HashMap<>();

	private Bukkit() {
	}

	/*
	 * THE HOST'S PART
	 */

	// The working folder is the JVM's: worlds and plugins/ are made there.
	public static void start() {
		createWorld(new WorldCreator("world"));
	}

	public static void addPlugin(String name, Plugin plugin) {
		plugin.init(new PluginDescriptionFile(name, "stand-in"));
		pluginManager.add(plugin);
	}

	// Loads the plug-in that plugin.yml on the class path describes.
	@SuppressWarnings("unchecked")
	public static Plugin loadPlugin() throws Exception {
		Map<String, Object> yml;
		try (InputStream in = Bukkit.class.getClassLoader().getResourceAsStream("plugin.yml")) {
			yml = new Yaml().load(in);
		}
		Plugin plugin = (Plugin) Class.forName((String) yml.get("main")).getDeclaredConstructor().newInstance();
		plugin.init(new PluginDescriptionFile((String) yml.get("name"), String.valueOf(yml.get("version"))));
		pluginManager.add(plugin);
		if (yml.get("commands") != null) {
			for (String command : ((Map<String, Object>) yml.get("commands")).keySet()) {
				addCommand(command, plugin);
			}
		}
		return plugin;
	}

	public static void enablePlugins() {
		for (Plugin plugin : pluginManager.getPlugins()) {
			plugin.onEnable();
		}
	}

	public static PluginCommand addCommand(String name, Plugin owner) {
		PluginCommand command = new PluginCommand(name, owner);
		commands.put(name.toLowerCase(), command);
		return command;
	}

	public static Player join(String name) {
		Player player = new Player(name, getWorld("world").getSpawnLocation());
		players.put(name.toLowerCase(), player);
		return player;
	}

	public static void tick(int ticks) {
		for (int i = 0; i < ticks; i++) {
			scheduler.tick();
		}
	}

	/*
	 * BUKKIT
	 */

	public static Server getServer() {
		return server;
	}

	public static PluginManager getPluginManager() {
		return pluginManager;
	}

	public static BukkitScheduler getScheduler() {
		return scheduler;
	}

	public static ScoreboardManager getScoreboardManager() {
		return scoreboardManager;
	}

	public static CommandSender getConsoleSender() {
		return console;
	}

	public static PluginCommand getPluginCommand(String name) {
		return commands.get(name.toLowerCase());
	}

	/**
	 * The label reaches the executor with its case as typed, where Bukkit passes it lowercased.
	 */
	public static boolean dispatchCommand(CommandSender sender, String line) {
		String[] parts = line.split(" ");
		PluginCommand command = commands.get(parts[0].toLowerCase());
		if (command == null) {
			sender.sendMessage("Unknown command. Type \"/help\" for help.");
			return false;
		}
		return command.execute(sender, parts[0], Arrays.copyOfRange(parts, 1, parts.length));
	}

	public static World getWorld(String name) {
		return worlds.get(name.toLowerCase());
	}

	public static List<World> getWorlds() {
		return new ArrayList<>(worlds.values());
	}

	public static World createWorld(WorldCreator creator) {
		World world = getWorld(creator.name());
		if (world == null) {
			world = new World(creator.name(), creator.generator());
			worlds.put(creator.name().toLowerCase(), world);
		}
		return world;
	}

	// As Bukkit does, a world with players in it stays.
	public static boolean unloadWorld(World world, boolean save) {
		// Bukkit also refuses to unload the main world; this stub lets "world" go once it is
		// empty.
		if (!world.getPlayers().isEmpty()) {
			return false;
		}
		return worlds.remove(world.getName().toLowerCase()) != null;
	}

	/**
	 * Exact name only, ignoring case; Bukkit's getPlayer also accepts the start of an online
	 * player's name.
	 */
	public static Player getPlayer(String name) {
		return players.get(name.toLowerCase());
	}

	public static Collection<Player> getOnlinePlayers() {
		return new ArrayList<>(players.values());
	}

	public static OfflinePlayer getOfflinePlayer(String name) {
		// Always a new OfflinePlayer with the name-based UUID; Bukkit returns the online player if
		// there is one.
		return new OfflinePlayer(name);
	}

	public static Inventory createInventory(Player holder, int size, String title) {
		// The holder is dropped, where Bukkit's inventory keeps it as its holder.
		return new Inventory(size, title);
	}
}
