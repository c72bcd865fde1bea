/*
 * Boots the plugin for the tests: start empties the working folder, registers WorldEdit and
 * optionally Multiverse-Core, enables the plugin and ticks past the task's delay. The helpers then
 * join players, click slots of their open view and read the newest chat message.
 */
package de.Bravizo;

import com.onarandombox.MultiverseCore.MultiverseCore;
import com.sk89q.worldedit.bukkit.WorldEditPlugin;

import java.io.File;
import java.nio.file.Files;
import java.util.Comparator;
import java.util.stream.Stream;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;

/**
 * Starts the stand-in server as the example does, once per JVM, in a clean working folder.
 */
public class TestServer {

	public static void start(boolean multiverse) throws Exception {
		File dir = new File("").getAbsoluteFile();
		// Only a folder named server is emptied. Paths go deepest first so files are removed
		// before their folders, and the folder itself stays.
		if (dir.getName().equals("server")) {
			try (Stream<java.nio.file.Path> paths = Files.walk(dir.toPath())) {
				paths.sorted(Comparator.reverseOrder()).filter(f -> !f.equals(dir.toPath())).forEach(f -> f.toFile().delete());
			}
		}
		Bukkit.start();
		Bukkit.addPlugin("WorldEdit", new WorldEditPlugin());
		if (multiverse) {
			Bukkit.addPlugin("Multiverse-Core", new MultiverseCore());
		}
		Bukkit.loadPlugin();
		Bukkit.enablePlugins();
		// the repeating task starts after 100 ticks
		Bukkit.tick(101);
	}

	public static Player join(String name, boolean op) {
		Player p = Bukkit.join(name);
		p.setOp(op);
		return p;
	}

	public static void click(Player p, int slot) {
		Bukkit.getPluginManager().callEvent(new InventoryClickEvent(p.getOpenInventory(), slot));
	}

	/**
	 * Throws IndexOutOfBoundsException when the player has no messages yet.
	 */
	public static String last(Player p) {
		return p.messages.get(p.messages.size() - 1);
	}
}
