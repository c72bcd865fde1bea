/*
 * Checks the plugin's repeating task: the tree-sign animation, the timelapse command,
 * particle-wand edges, block changing with a wet sponge and the item-id sidebar. All tests share
 * one server, so any config key a test switches off is switched back on within that test.
 */
package de.Bravizo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import de.Bravizo.Files.Files;
import de.Bravizo.Files.Users;
import de.Bravizo.Languages.Messages;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.block.Sign;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.scoreboard.DisplaySlot;
import org.junit.BeforeClass;
import org.junit.Test;

public class TaskTest {

	private static World w;

	@BeforeClass
	public static void start() throws Exception {
		TestServer.start(true);
		w = Bukkit.getWorld("world");
	}

	/**
	 * Flips a config key; callers use it in pairs, so the key returns to its earlier value.
	 */
	private static void switchSystem(String key) {
		Files.getConfig().switchSystem(key);
	}

	/**
	 * Waits 21 ticks, one animation step, then reads the last sign line, index 3.
	 */
	private static String line(Block b) {
		Bukkit.tick(21);
		return ((Sign) b.getState()).getLine(3);
	}

	/**
	 * True only if, one tick later, the task has replaced the stone with wool.
	 */
	private static boolean changes(Block b) {
		b.setType(Material.STONE);
		Bukkit.tick(1);
		return b.getType() == Material.WOOL;
	}

	/**
	 * Gives 1 when v sits at either end of its range; a sum of 2 or more over the three axes marks
	 * a point on an edge of the box.
	 */
	private static int atEnd(int v, int min, int max) {
		return v == min || v == max ? 1 : 0;
	}

	@Test
	public void treeSignsCycleEvery21Ticks() {
		Block b = w.getBlockAt(40, 70, 40);
		b.setType(Material.SIGN_POST);
		Files.getLocationz().setLoc(b.getLocation(), false, "tree.TaskOak");
		// The 0 moves one place right per step and wraps round to the start.
		for (String s : new String[] {"§30oo", "§3o0o", "§3oo0", "§30oo"}) {
			assertEquals(s, line(b));
		}
		// With the system off the line stays at 0oo; once it is back on, the next step shows o0o.
		switchSystem("UseTreeSystem");
		assertEquals("§30oo", line(b));
		switchSystem("UseTreeSystem");
		assertEquals("§3o0o", line(b));
	}

	@Test
	public void timelapseRunsItsCommandWithTheActionBarUntilStopped() {
		Player p = TestServer.join("Lapser", false);
		String help = Messages.get(p, "helpTimelapse");
		Bukkit.dispatchCommand(p, "timelapse 2 timelapse help");
		assertEquals(Messages.get(p, "startTimelapse"), TestServer.last(p));
		Bukkit.tick(100);
		// The help command runs exactly twice in 100 ticks, and only nextTimelapse appears in the
		// action bar.
		assertEquals(2, Collections.frequency(p.messages, help));
		assertTrue(p.actionBars.size() >= 4);
		assertEquals(Collections.singleton(Messages.get(p, "nextTimelapse")), new HashSet<>(p.actionBars));
		switchSystem("Command.Timelapse");
		p.actionBars.clear();
		Bukkit.tick(21);
		assertTrue(p.actionBars.isEmpty());
		// Stop is sent while Command.Timelapse is still off and is still answered with
		// stopTimelapse; after that, 100 ticks bring nothing.
		Bukkit.dispatchCommand(p, "timelapse stop");
		switchSystem("Command.Timelapse");
		assertEquals(Messages.get(p, "stopTimelapse"), TestServer.last(p));
		p.messages.clear();
		Bukkit.tick(100);
		assertTrue(p.messages.isEmpty() && p.actionBars.isEmpty());
	}

	@Test
	public void particleWandFlamesTheSelectionEdgesForItsPlayerOnly() {
		Player p = TestServer.join("Waver", false), o = TestServer.join("Watcher", false);
		p.move(new Location(w, 60, 70, 60));
		p.chat("//pos1");
		p.move(new Location(w, 62, 72, 63));
		p.chat("//pos2");
		Users u = Files.getUsers("Waver");
		u.setCase("Waver", "Particlewand", "true");
		Set<Location> edges = new HashSet<>();
		// pos1 and pos2 span a 3 by 3 by 4 box of 36 positions, 24 of them on edges. (61, 70, 60)
		// has y and z at their ends and counts; (61, 71, 60) does not.
		for (int x = 60; x <= 62; x++) {
			for (int y = 70; y <= 72; y++) {
				for (int z = 60; z <= 63; z++) {
					if (atEnd(x, 60, 62) + atEnd(y, 70, 72) + atEnd(z, 60, 63) >= 2) {
						edges.add(new Location(w, x, y, z));
					}
				}
			}
		}
		Bukkit.tick(21);
		// Equal size and an equal set mean each edge gets exactly one particle; Watcher sees none.
		assertEquals(edges.size(), p.particles.size());
		assertEquals(edges, new HashSet<>(p.particles));
		assertTrue(o.particles.isEmpty());
		p.particles.clear();
		u.switchCase("Waver", "Particlewand");
		Bukkit.tick(21);
		u.switchCase("Waver", "Particlewand");
		switchSystem("UseParticleWand");
		Bukkit.tick(21);
		switchSystem("UseParticleWand");
		assertTrue(p.particles.isEmpty());
	}

	@Test
	public void wetSpongeGivesTheLookedAtBlockTheOffHandBlock() {
		Player p = TestServer.join("Changer", false);
		// Pitch 90 looks straight down, so the targeted block is (20, 79, 20).
		p.move(new Location(w, 20.5, 80, 20.5, 0, 90));
		Block b = w.getBlockAt(20, 79, 20);
		ItemStack wet = new ItemStack(Material.SPONGE, 1, (short) 1);
		p.getInventory().setItemInOffHand(new ItemStack(Material.WOOL, 1, (short) 14));
		p.getInventory().setItemInMainHand(wet);
		Users u = Files.getUsers("Changer");
		u.setCase("Changer", "Blockchange", "true");
		assertTrue(changes(b));
		assertEquals(14, b.getData());
		// A dry sponge, or a log with the wet sponge's data 1, leaves the stone unchanged.
		p.getInventory().setItemInMainHand(new ItemStack(Material.SPONGE));
		assertFalse(changes(b));
		p.getInventory().setItemInMainHand(new ItemStack(Material.LOG, 1, (short) 1));
		assertFalse(changes(b));
		p.getInventory().setItemInMainHand(wet);
		u.switchCase("Changer", "Blockchange");
		assertFalse(changes(b));
		u.switchCase("Changer", "Blockchange");
		switchSystem("UseBlockChange");
		// The result is asserted only after the key is back on, so a failure cannot leave
		// UseBlockChange off.
		boolean off = changes(b);
		switchSystem("UseBlockChange");
		assertFalse(off);
	}

	@Test
	public void itemIdsShowTheHeldItemInTheSidebar() {
		Player p = TestServer.join("Ider", false);
		p.getInventory().setItemInMainHand(new ItemStack(Material.WOOL, 1, (short) 14));
		Files.getUsers("Ider").setCase("Ider", "ItemIDs", "true");
		Bukkit.tick(1);
		// 35 is wool's numeric id and 14 the held stack's data.
		assertEquals(Collections.singleton("§735:14"), p.getScoreboard().getEntries());
		Files.getUsers("Ider").switchCase("Ider", "ItemIDs");
		Bukkit.tick(1);
		assertNull(p.getScoreboard().getObjective(DisplaySlot.SIDEBAR));
	}
}
