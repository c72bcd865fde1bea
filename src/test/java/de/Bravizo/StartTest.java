/*
 * Boots the server with Multiverse-Core once for the class. It then checks what enabling the
 * plugin wrote to disk, and that its world listener, command handler and repeating task respond.
 */
package de.Bravizo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import de.Bravizo.Files.Files;
import de.Bravizo.Languages.Messages;

import java.io.File;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.WorldCreator;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.scoreboard.DisplaySlot;
import org.junit.BeforeClass;
import org.junit.Test;

public class StartTest {

	@BeforeClass
	public static void start() throws Exception {
		TestServer.start(true);
	}

	@Test
	public void startWritesTheFilesWithTheirDefaults() {
		// Each file is read fresh from disk, so these checks see what was saved and not only what
		// the plugin holds in memory.
		YamlConfiguration config = YamlConfiguration.loadConfiguration(new File("plugins/BravizoTools/config.yml"));
		// getString returns the text of any stored value, so a boolean true passes here as well as
		// the string "true".
		for (String key : new String[] {"UseTreeSystem", "UseWorldSystem", "UseBlockChange", "UseParticleWand", "Command.Timelapse"}) {
			assertEquals("true", config.getString(key));
		}
		assertEquals("world", YamlConfiguration.loadConfiguration(new File("plugins/BravizoTools/locations.yml")).getString("loc.world.world"));
		assertEquals("251:9", YamlConfiguration.loadConfiguration(new File("plugins/BravizoTools/cache.yml")).getString("worlds.world"));
		assertTrue(new File("plugins/WorldEdit/schematics/trees/PACKAGES").isDirectory());
	}

	@Test
	public void listenersCommandsAndTaskLive() {
		// A non-operator with no added permissions, so the help command is answered with
		// noPermission even though dispatchCommand still reports it as handled.
		Player p = TestServer.join("Starter", false);
		// WorldListener refuses a teleport to a world not on the list
		assertTrue(!p.teleport(Bukkit.createWorld(new WorldCreator("other")).getSpawnLocation()));
		assertTrue(Bukkit.dispatchCommand(p, "trees help"));
		assertEquals(Messages.get(p, "noPermission"), TestServer.last(p));
		// the repeating task shows the item ids on the next tick
		Files.getUsers("Starter").setCase("Starter", "ItemIDs", "true");
		// TestServer.start has already run past the task's delay, so a single tick lets the task
		// draw the sidebar.
		p.getInventory().setItemInMainHand(new ItemStack(Material.LOG));
		Bukkit.tick(1);
		assertEquals("§3Item ID", p.getScoreboard().getObjective(DisplaySlot.SIDEBAR).getDisplayName());
	}
}
