/*
 * Checks the world system with Multiverse-Core: which worlds a player may enter, the world menu
 * and its pages, creating and deleting worlds, and what deleting the tree world does to the tree
 * system. All tests share one server.
 */
package de.Bravizo;

import static org.junit.Assert.*;

import com.onarandombox.MultiverseCore.api.MultiverseWorld;

import de.Bravizo.Api.Multiverse;
import de.Bravizo.Files.Files;
import de.Bravizo.Files.Variables;
import de.Bravizo.Languages.Messages;

import java.io.File;
import java.util.Arrays;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.WorldCreator;
import org.bukkit.WorldType;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.junit.BeforeClass;
import org.junit.Test;

public class WorldTest {

	@BeforeClass
	public static void start() throws Exception {
		TestServer.start(true);
	}

	static World load(String name) {
		return Bukkit.createWorld(new WorldCreator(name));
	}

	/**
	 * Joins a non-operator and grants each perm with the Variables.permission prefix.
	 */
	static Player player(String name, String... perms) {
		Player p = TestServer.join(name, false);
		for (String perm : perms) {
			p.addPermission(Variables.permission + perm);
		}
		return p;
	}

	/**
	 * Returns the first slot of the open menu whose item has this display name, or -1.
	 */
	static int slot(Player p, String name) {
		Inventory inv = p.getOpenInventory().getTopInventory();
		for (int i = 0; i < inv.getSize(); i++) {
			if (inv.getItem(i) != null && name.equals(inv.getItem(i).getItemMeta().getDisplayName())) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * Reads cache.yml fresh from disk; a world with no entry gives null.
	 */
	static String cache(String world) {
		return YamlConfiguration.loadConfiguration(new File("plugins/BravizoTools/cache.yml")).getString("worlds." + world);
	}

	@Test
	public void teleportOnlyToListedOrSharedWorldsButForOperators() {
		Player p = player("Traveler");
		Files.getUsers("Traveler").addWorld("Traveler", "tOwn");
		// Listed names must match exactly: tOw, a prefix of tOwn, is refused.
		assertFalse(p.teleport(load("tOw").getSpawnLocation()));
		assertTrue(p.teleport(load("tOwn").getSpawnLocation()));
		// These shared worlds are open to anyone.
		for (String shared : new String[] {"world", "lobby", "plot", "bewerbung", "buildbattle"}) {
			assertTrue(p.teleport(load(shared).getSpawnLocation()));
		}
		// Operators may enter any world, listed or not.
		assertTrue(TestServer.join("TravelOp", true).teleport(Bukkit.getWorld("tOw").getSpawnLocation()));
	}

	@Test
	public void menuShowsEnterableWorldsAndAClickEntersThem() {
		Player p = player("Walker", "World");
		for (String w : new String[] {"mA", "mU", "mL"}) {
			Files.getUsers("Walker").addWorld("Walker", w);
		}
		// mA is loaded. m is loaded but not on Walker's list. mU is known to Multiverse but
		// unloaded. mL is loaded and has a stored location.
		load("mA");
		load("m");
		Multiverse.get().getMVWorldManager().addWorld("mU", World.Environment.NORMAL, "0", WorldType.CUSTOMIZED, false, "BravizoTools:.");
		Bukkit.unloadWorld(Bukkit.getWorld("mU"), false);
		Files.getLocationz().setLoc(new Location(load("mL"), 5, 70, 5), false, "mL");
		Files.getWorldSystem().reloadWorlds();
		// reloadWorlds gives m and mU the same cache value that the default world gets at start.
		assertEquals(Arrays.asList("251:9", "251:9"), Arrays.asList(cache("m"), cache("mU")));
		Bukkit.dispatchCommand(p, "world");
		// Slot 45 holds the tree world in green; m, which is not on Walker's list, is left out.
		assertEquals(45, slot(p, "§2BravizoTrees"));
		assertEquals(-1, slot(p, "§6m"));
		// mA has no stored location and is entered at (0, 80, 0). mU is loaded first and then
		// entered the same way. mL uses its stored location.
		TestServer.click(p, slot(p, "§6mA"));
		assertEquals(new Location(Bukkit.getWorld("mA"), 0, 80, 0), p.getLocation());
		Bukkit.dispatchCommand(p, "world");
		TestServer.click(p, slot(p, "§6mU"));
		assertEquals(new Location(Bukkit.getWorld("mU"), 0, 80, 0), p.getLocation());
		Bukkit.dispatchCommand(p, "world");
		TestServer.click(p, slot(p, "§6mL"));
		assertEquals(new Location(Bukkit.getWorld("mL"), 5, 70, 5), p.getLocation());
		// an unloaded world with a stored location keeps its generator
		Files.getLocationz().setLoc(new Location(Bukkit.getWorld("mU"), 3, 70, 3), false, "mU");
		Bukkit.unloadWorld(Bukkit.getWorld("mU"), false);
		Bukkit.dispatchCommand(p, "world");
		TestServer.click(p, slot(p, "§6mU"));
		assertEquals(new Location(Bukkit.getWorld("mU"), 3, 70, 3), p.getLocation());
		assertNotNull(p.getWorld().getGenerator());
		Player all = player("Joiner", "World", "world.joinall");
		for (int i = 0; i < 50; i++) {
			load("pg" + i);
		}
		Files.getWorldSystem().reloadWorlds();
		Bukkit.dispatchCommand(all, "world");
		assertTrue(slot(all, "§6m") >= 0);
		// With joinall every world is listed; the 50 extra worlds push pg49 to page 2, which slot
		// 53 opens.
		assertEquals(-1, slot(all, "§6pg49"));
		TestServer.click(all, 53);
		assertEquals("§3WorldSystem 2/2", all.getOpenInventory().getTopInventory().getTitle());
		TestServer.click(all, slot(all, "§6pg49"));
		assertEquals("pg49", all.getWorld().getName());
		for (int i = 0; i < 50; i++) {
			Files.getWorldSystem().deleteWorld("pg" + i);
		}
	}

	@Test
	public void noRightNoEntry() {
		Player p = player("Stranger");
		// The command and the menu click each send noPermission, and nothing else reaches the
		// player.
		Bukkit.dispatchCommand(p, "world");
		Files.getWorldSystem().openBravizoPage1(p);
		TestServer.click(p, 45);
		String no = Messages.get(p, "noPermission");
		assertEquals(Arrays.asList(no, no), p.messages);
		Player q = player("Visitor", "World");
		Bukkit.dispatchCommand(q, "world");
		// World rights alone do not open the tree world. The click answers noPermWorld and closes
		// the menu, so the title falls back to the player's own container.crafting view, and the
		// player stays in world.
		TestServer.click(q, 45);
		assertEquals(Messages.get(q, "noPermWorld"), TestServer.last(q));
		assertEquals("container.crafting", q.getOpenInventory().getTopInventory().getTitle());
		assertEquals("world", q.getWorld().getName());
	}

	@Test
	public void createMakesAVoidWorldAndDeleteRemovesIt() {
		Player p = player("Creator", "World", "world.create", "world.delete");
		Bukkit.dispatchCommand(p, "world create cW");
		World w = Bukkit.getWorld("cW");
		MultiverseWorld mv = Multiverse.get().getMVWorldManager().getMVWorld("cW");
		// The world gets the plugin's generator both in Multiverse and in Bukkit. Its Multiverse
		// settings become no animals, no monsters, no weather, peaceful and creative.
		assertEquals("BravizoTools:.", mv.generator);
		assertNotNull(w.getGenerator());
		assertEquals(Arrays.asList(false, false, false, "peaceful", "creative"),
				Arrays.asList(mv.allowAnimalSpawn, mv.allowMonsterSpawn, mv.enableWeather, mv.difficulty, mv.gameMode));
		// A stone block sits at (0, 79, 0) with the creator standing on it, and the world joins
		// the creator's list.
		assertEquals(Material.STONE, w.getBlockAt(0, 79, 0).getType());
		assertEquals(new Location(w, 0, 80, 0), p.getLocation());
		assertEquals("cW", Files.getUsers("Creator").getWorlds("Creator"));
		Bukkit.dispatchCommand(p, "world delete cW");
		// Deleting unloads the world, removes its folder, writes - to its cache entry and sends
		// the player back to world.
		assertNull(Bukkit.getWorld("cW"));
		assertFalse(new File("cW").exists());
		assertEquals("-", cache("cW"));
		assertEquals("world", p.getWorld().getName());
		assertEquals(Messages.get(p, "deleteWorld"), TestServer.last(p));
		Bukkit.unloadWorld(load("cGone"), false);
		// Each is refused with noDeleteWorld: the main world; cGone, which is unloaded and unknown
		// to Multiverse; and cW, already gone. Only cW has - in the cache, and the folders of
		// world and cGone stay.
		for (String n : new String[] {"world", "cGone", "cW"}) {
			Bukkit.dispatchCommand(p, "world delete " + n);
			assertEquals(Messages.get(p, "noDeleteWorld"), TestServer.last(p));
			assertEquals(!n.equals("cW"), new File(n).exists());
			assertEquals(n.equals("cW"), "-".equals(cache(n)));
		}
	}

	@Test
	public void deletingTheTreeWorldTurnsTheTreeSystemOver() {
		Player p = TestServer.join("Gardener", true);
		load("BravizoTrees");
		// Deleting the tree world turns UseTreeSystem off and drops the tree world from the menu.
		Bukkit.dispatchCommand(p, "world delete BravizoTrees");
		assertNull(Bukkit.getWorld("BravizoTrees"));
		assertFalse(Files.getConfig().isEnabled("UseTreeSystem"));
		Bukkit.dispatchCommand(p, "world");
		assertEquals(-1, slot(p, "§2BravizoTrees"));
		// A second delete, with the world already gone, turns UseTreeSystem back on.
		Bukkit.dispatchCommand(p, "world delete BravizoTrees");
		assertTrue(Files.getConfig().isEnabled("UseTreeSystem"));
	}
}
