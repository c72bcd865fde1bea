package standin;

// Stand-in: the example host. It starts the stand-in server in the working folder, registers the
// WorldEdit and Multiverse-Core stand-ins, loads and enables the plug-in from plugin.yml, lets a
// player use some of its jobs, runs the ticks, and prints what the player was sent and which files
// were written.

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.stream.Stream;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.EquipmentSlot;

import com.onarandombox.MultiverseCore.MultiverseCore;
import com.sk89q.worldedit.bukkit.WorldEditPlugin;

public class Example {

	public static void main(String[] args) throws Exception {
		Bukkit.start();
		Bukkit.addPlugin("WorldEdit", new WorldEditPlugin());
		Bukkit.addPlugin("Multiverse-Core", new MultiverseCore());
		Bukkit.loadPlugin();
		Bukkit.enablePlugins();
		Player player = Bukkit.join("Alex");
		player.setOp(true);
		World world = Bukkit.getWorld("world");

		// a capture: on a gold block, with a log in the area
		world.getBlockAt(0, 79, 0).setType(Material.GOLD_BLOCK);
		world.getBlockAt(3, 80, 3).setType(Material.LOG);
		player.teleport(new Location(world, 0.5, 80, 0.5));
		player.performCommand("trees create Oak");
		Bukkit.tick(200);

		// the menu: a click on the tree gives the tool
		player.performCommand("trees");
		Bukkit.getPluginManager().callEvent(new InventoryClickEvent(player.getOpenInventory(), 0));

		// the tool: a right-click, looking down on a stone block, pastes the tree on it
		world.getBlockAt(100, 79, 0).setType(Material.STONE);
		player.teleport(new Location(world, 100.5, 80, 0.5, 0, 90));
		player.performCommand("trees rotation");
		player.getInventory().setHeldItemSlot(0);
		Bukkit.getPluginManager().callEvent(new PlayerInteractEvent(player, Action.RIGHT_CLICK_BLOCK, world.getBlockAt(100, 79, 0), EquipmentSlot.HAND));
		System.out.println("pasted log at 78, 80, -22: " + world.getBlockAt(78, 80, -22).getType());

		// a timelapse for two seconds
		player.performCommand("timelapse 1 trees help");
		Bukkit.tick(40);
		player.performCommand("timelapse stop");

		System.out.println("\nSent to " + player.getName() + ":");
		for (String message : player.messages) {
			System.out.println("  " + message);
		}
		System.out.println("Action bars: " + player.actionBars.size() + ", the last: " + player.actionBars.get(player.actionBars.size() - 1));
		System.out.println("\nFiles written:");
		try (Stream<java.nio.file.Path> files = Files.walk(Paths.get(""))) {
			files.filter(Files::isRegularFile).forEach(f -> System.out.println("  " + f));
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
