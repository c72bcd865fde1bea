/*
 * Exercises the tree system on one shared server. Setup captures an Oak set at x 1000, and the
 * tests build on it to check the tree menu, capturing with the sapling, packages, the paste tool,
 * tree signs and the tree world. Each test works in its own x range (1000, 3000, 5000, 7000 and
 * up), and copy adds schematics to the tree folder by hand.
 */
package de.Bravizo;

import static org.bukkit.Material.*;
import static org.junit.Assert.*;

import de.Bravizo.Api.Worldedit;
import de.Bravizo.Languages.Messages;
import de.Bravizo.Manager.Trees.TreeManager;
import de.Bravizo.Manager.Trees.TreePackageManager;
import de.Bravizo.Methods.Itemstacks;

import java.io.File;
import java.nio.file.Files;

import org.bukkit.*;
import org.bukkit.block.*;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.*;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.*;
import org.junit.BeforeClass;
import org.junit.Test;

public class TreesTest {

	/**
	 * Tree schematic folder: each set is a subfolder of numbered .schematic files, and packages
	 * sit under PACKAGES.
	 */
	static final String T = "plugins/WorldEdit/schematics/trees/";
	static World w;
	/**
	 * Operator who captured Oak in setup; the capture test later reads what that left behind.
	 */
	static Player cap;

	@BeforeClass
	public static void start() throws Exception {
		TestServer.start(true);
		w = Bukkit.getWorld("world");
		cap = TestServer.join("Cap", true);
		// Both blocks lie inside the area that the capture at x 1000 saves, so the paste test can
		// find them again.
		w.getBlockAt(1003, 80, 3).setType(LOG);
		w.getBlockAt(1050, 255, 50).setType(SPONGE);
		capture(cap, 1000, GOLD_BLOCK, "trees create Oak");
	}

	/**
	 * Puts marker m under (x, 79, 0) and stands p on it. It then starts with cmd, or with a right
	 * click into the air when cmd is null, and waits 200 ticks for the capture to finish.
	 */
	static void capture(Player p, int x, Material m, String cmd) {
		w.getBlockAt(x, 79, 0).setType(m);
		p.teleport(new Location(w, x + .5, 80, .5));
		if (cmd == null) click(p, null);
		else p.performCommand(cmd);
		Bukkit.tick(200);
	}

	/**
	 * Returns the event so callers can read isCancelled after the listeners ran.
	 */
	static Event call(Event e) {
		Bukkit.getPluginManager().callEvent(e);
		return e;
	}

	static void click(Player p, Block b) {
		call(new PlayerInteractEvent(p, b == null ? Action.RIGHT_CLICK_AIR : Action.RIGHT_CLICK_BLOCK, b, EquipmentSlot.HAND));
	}

	/**
	 * Stands p on stone at (x, 79, 0) looking straight down, gives slot 0 a Treetool arrow whose
	 * lore names the set, and right-clicks that stone.
	 */
	static void tool(Player p, String set, int x) {
		w.getBlockAt(x, 79, 0).setType(STONE);
		p.teleport(new Location(w, x + .5, 80, .5, 0, 90));
		p.getInventory().setHeldItemSlot(0);
		p.getInventory().setItemInMainHand(Itemstacks.create(SPECTRAL_ARROW, 1, 0, null, 0, "§3Treetool", set));
		click(p, w.getBlockAt(x, 79, 0));
	}

	static void said(Player p, String k) {
		assertEquals(Messages.get(p, k), TestServer.last(p));
	}

	static Material at(int x, int y, int z) {
		return w.getBlockAt(x, y, z).getType();
	}

	static String lore(ItemStack i) {
		return i.getItemMeta().getLore().get(0);
	}

	/**
	 * Files.copy throws when the target already exists, so each target name can be used only once
	 * per run.
	 */
	static void copy(String from, String to) throws Exception {
		new File(T + to).getParentFile().mkdirs();
		Files.copy(new File(T + from + ".schematic").toPath(), new File(T + to + ".schematic").toPath());
	}

	@Test
	public void menuListsTreesThenPackagesAndGivesTheTool() {
		new File(T + "PACKAGES/pack-Box").mkdirs();
		// Adds empty folders M<n> until trees plus packages reach 46, one more than page 1 holds.
		for (int i = TreeManager.getTreeNames().size() + TreePackageManager.getPackageNames().size(); i < 46; i++) {
			new File(T + "M" + i).mkdirs();
		}
		Player p = TestServer.join("Mn", true);
		p.performCommand("trees");
		Inventory inv = p.getOpenInventory().getTopInventory();
		assertEquals("§3TreeSystem 1/2", inv.getTitle());
		String s = "";
		for (int i = 0; i < 45; i++) {
			s += inv.getItem(i).getType() == CHEST ? "c" : "s";
		}
		// Trees come first, and packages, shown as chests, come after them.
		assertTrue(s.matches("s+c*"));
		TestServer.click(p, 0);
		// The tool's lore is the clicked name without its two-character colour code.
		assertEquals(inv.getItem(0).getItemMeta().getDisplayName().substring(2), lore(p.getInventory().getItemInMainHand()));
		said(p, "brushTrees");
		p.performCommand("trees");
		TestServer.click(p, 53);
		inv = p.getOpenInventory().getTopInventory();
		assertEquals("§3TreeSystem 2/2", inv.getTitle());
		assertEquals(CHEST, inv.getItem(0).getType());
		TestServer.click(p, 0);
		// A package gives its tool in slot 1, with PACKAGES/ before the name.
		assertEquals("PACKAGES/" + inv.getItem(0).getItemMeta().getDisplayName().substring(2), lore(p.getInventory().getItem(1)));
		p.performCommand("trees");
		// Without operator rights the click is refused, and slot 2 stays empty.
		p.setOp(false);
		TestServer.click(p, 0);
		said(p, "noPermission");
		assertNull(p.getInventory().getItem(2));
		// 45 entries fit on page 1
		new File(T + "M45").delete();
		p.setOp(true);
		p.performCommand("trees");
		// A single page has no page count in its title.
		assertEquals("§3TreeSystem", p.getOpenInventory().getTopInventory().getTitle());
	}

	@Test
	public void captureSavesTheAreaTheSignAndTheNextTree() throws Exception {
		Sign s = (Sign) w.getBlockAt(1000, 80, 0).getState();
		assertEquals("Oak" + Messages.get(cap, "sign1Trees") + Messages.get(cap, "sign2Trees"), s.getLine(0) + s.getLine(1) + s.getLine(2));
		assertTrue(s.getLine(3).matches("§3[o0]{3}"));
		assertTrue(YamlConfiguration.loadConfiguration(new File("plugins/BravizoTools/locations.yml")).contains("loc.tree.Oak"));
		// After capturing, cap holds the named sapling in slot 4.
		assertEquals(4, cap.getInventory().getHeldItemSlot());
		ItemStack sap = cap.getInventory().getItemInMainHand();
		assertEquals(SAPLING + Messages.get(cap, "itemTrees"), sap.getType() + sap.getItemMeta().getDisplayName());
		cap.performCommand("trees rotation");
		// The log and the sponge placed in setup come back here after the paste.
		tool(cap, "Oak", 1200);
		assertEquals(LOG, at(1178, 80, -22));
		assertEquals(SPONGE, at(1225, 255, 25));
		cap.getInventory().setHeldItemSlot(4);
		// Clicking the sapling into the air while standing here is refused with stayTrees.
		click(cap, null);
		said(cap, "stayTrees");
		w.getBlockAt(2997, 80, 3).setType(LOG);
		// A right click into the air with the sapling captures the next tree of the set; the copy
		// from Oak/1 shows it was saved as the second Oak file.
		capture(cap, 3000, EMERALD_BLOCK, null);
		copy("Oak/1", "Em/0");
		tool(cap, "Em", 3200);
		assertEquals(LOG, at(3222, 80, -22));
		cap.performCommand("trees create Fir");
		said(cap, "stayTrees");
	}

	@Test
	public void packagesSaveInTurnAndFreeThePlayer() {
		Player p = TestServer.join("Pk", true);
		w.getBlockAt(5000, 79, 0).setType(GOLD_BLOCK);
		p.teleport(new Location(w, 5000.5, 80, .5));
		p.performCommand("trees package Bush");
		// While the capture runs, the player's name is in TreeManager.move. After 200 ticks it is
		// gone, and the held item carries the packageTrees name.
		assertTrue(TreeManager.move.contains("Pk"));
		Bukkit.tick(200);
		assertFalse(TreeManager.move.contains("Pk"));
		assertEquals(Messages.get(p, "packageTrees"), p.getInventory().getItemInMainHand().getItemMeta().getDisplayName());
		// The second capture adds 1.schematic beside 0.schematic.
		capture(p, 5200, GOLD_BLOCK, null);
		assertTrue(new File(T + "PACKAGES/pack-Bush/0.schematic").exists());
		assertTrue(new File(T + "PACKAGES/pack-Bush/1.schematic").exists());
		assertFalse(TreeManager.move.contains("Pk"));
	}

	@Test
	public void toolPastesATurnedTreeWithTheOffsetIntoTheHistory() throws Exception {
		Player p = TestServer.join("Tl", true);
		copy("Oak/0", "Pine/0");
		// Oak/0's log lay at y 80, so with offset 2 it is looked for at y 82.
		p.performCommand("trees offset 2");
		tool(p, "Pine", 7000);
		int n = 0;
		// The four corners checked are (7022, 82, 22), (7022, 82, -22), (6978, 82, 22) and (6978,
		// 82, -22); exactly one must hold the log.
		for (int i = 0; i < 4; i++) {
			n += at(7000 + (i < 2 ? 22 : -22), 82, i % 2 == 0 ? 22 : -22) == LOG ? 1 : 0;
		}
		assertEquals(1, n);
		// The whole paste is a single entry in the player's WorldEdit history.
		assertEquals(1, Worldedit.get().getSession(p).history.size());
		// A set with no folder is answered with the /trees help hint.
		tool(p, "None", 7600);
		assertEquals(Messages.get(p, "prefix") + "/trees help", TestServer.last(p));
		copy("Oak/0", "Bad/1");
		// Bad holds one unreadable and one readable schematic, and the tool still answers with the
		// help hint.
		Files.write(new File(T + "Bad/0.schematic").toPath(), "garbage".getBytes());
		tool(p, "Bad", 7200);
		assertEquals(Messages.get(p, "prefix") + "/trees help", TestServer.last(p));
		Player q = TestServer.join("Tq", false);
		// Tq is neither an operator nor given permissions, so the tool is refused.
		tool(q, "Pine", 7400);
		said(q, "noPermission");
	}

	@Test
	public void signGivesTheToolAndBreakingNeedsSneakingAndCreate() {
		Player p = TestServer.join("Sg", false);
		p.addPermission("patheriatools.Trees");
		Block b = w.getBlockAt(1000, 80, 0);
		// Right-clicking the Oak sign gives the tool for Oak.
		click(p, b);
		assertEquals("Oak", lore(p.getInventory().getItemInMainHand()));
		said(p, "brushTrees");
		// Breaking the sign is cancelled unless the player both sneaks and has
		// patheriatools.Trees.create; each refusal sends its own message.
		assertTrue(call(new BlockBreakEvent(b, p)).isCancelled());
		said(p, "destroyTrees");
		p.setSneaking(true);
		assertTrue(call(new BlockBreakEvent(b, p)).isCancelled());
		said(p, "noPermission");
		p.addPermission("patheriatools.Trees.create");
		assertFalse(call(new BlockBreakEvent(b, p)).isCancelled());
	}

	@Test
	public void treeWorldHoldsAWaitingPlayerAndLaunchesFromDoubleSlabs() {
		World v = Bukkit.createWorld(new WorldCreator("BravizoTrees"));
		Player p = TestServer.join("Wt", true);
		v.getBlockAt(0, 79, 0).setType(GOLD_BLOCK);
		p.teleport(new Location(v, .5, 80, .5));
		p.performCommand("trees create Wait");
		// In the tree world a player with a capture waiting is held in place: the move to x 2.5 is
		// refused and the action bar shows waitTrees.
		p.move(new Location(v, 2.5, 80, .5));
		assertEquals(0, p.getLocation().getBlockX());
		assertEquals(Messages.get(p, "waitTrees"), p.actionBars.get(p.actionBars.size() - 1));
		p.getInventory().addItem(new ItemStack(SAPLING), new ItemStack(CHEST));
		// trees stop takes the sapling and the chest from slots 0 and 1, and nothing is saved for
		// Wait.
		p.performCommand("trees stop");
		assertTrue(p.getInventory().getItem(0) == null && p.getInventory().getItem(1) == null);
		Bukkit.tick(200);
		assertFalse(new File(T + "Wait").exists());
		// Once stopped, the player can move freely again.
		p.move(new Location(v, 53.5, 80, .5));
		assertEquals(53, p.getLocation().getBlockX());
		// Sneaking onto a double slab launches the player with a z velocity of 6.5.
		v.getBlockAt(53, 79, 0).setType(DOUBLE_STEP);
		p.setSneaking(true);
		p.move(new Location(v, 53.7, 80, .5));
		assertEquals(6.5, p.getVelocity().getZ(), 1e-9);
	}
}
