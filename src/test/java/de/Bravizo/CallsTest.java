/*
 * Runs the plugin's classes against a test server started once before all tests, checking curves,
 * saved locations, per-player files, message languages and the map download. Players come from
 * TestServer.join, and fake block changes a player received are read from its blockChanges map,
 * keyed by block location.
 */
package de.Bravizo;

import static java.nio.file.Files.readAllBytes;
import static org.junit.Assert.*;

import com.sun.net.httpserver.HttpServer;
import de.Bravizo.Files.Files;
import de.Bravizo.Files.Locationz;
import de.Bravizo.Files.Users;
import de.Bravizo.Languages.Messages;
import de.Bravizo.Manager.Tools.UndoManager;
import de.Bravizo.Methods.UpdateFetcher;
import de.Bravizo.Methods.Curve.SplineFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.InetSocketAddress;
import java.util.Arrays;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.junit.BeforeClass;
import org.junit.Test;

public class CallsTest {

	static World w;

	@BeforeClass
	public static void start() throws Exception {
		TestServer.start(true);
		w = Bukkit.getWorld("world");
	}

	/**
	 * Reduces a location to its block's corner so it matches the keys in blockChanges, since the
	 * test points sit at .5 coordinates.
	 */
	static Location at(Location l) {
		return l.getBlock().getLocation();
	}

	@Test
	public void splineFactory() {
		Player p = TestServer.join("Curver", false), q = TestServer.join("Watcher", false);
		Location a = new Location(w, 100.5, 60.5, 100.5), b = new Location(w, 105.5, 64.5, 103.5), c = new Location(w, 110.5, 60.5, 100.5);
		Location[] pts = {a, b, c};
		SplineFactory f = new SplineFactory(p, null, null, null);
		// Points go in out of order; the return values 2, 3 and 1 and the getters below show each
		// lands in its own slot, and the curve is ready only once all three are set.
		assertEquals(2, f.addLocation(b));
		assertEquals(3, f.addLocation(c));
		assertFalse(f.isReady());
		assertEquals(1, f.addLocation(a));
		assertTrue(f.isReady() && f.getLoc1() == a && f.getLoc2() == b && f.getLoc3() == c && SplineFactory.getCurveByPlayer(p) == f);
		for (Location l : pts) {
			// Stone with data 3 marks the real blocks, so the later checks can tell the preview
			// and the undo apart from real changes and see the data restored.
			l.getBlock().setTypeIdAndData(1, (byte) 3, false);
		}
		// sendCurve only shows the curve: the player sees logs while the world keeps its stone.
		f.sendCurve(p, Material.LOG, 0);
		for (Location l : pts) {
			assertEquals(Material.LOG, p.blockChanges.get(at(l)));
			assertEquals(Material.STONE, l.getBlock().getType());
		}
		SplineFactory.sendUndo(p);
		for (Location l : pts) {
			assertEquals(Material.STONE, p.blockChanges.get(at(l)));
		}
		f.createCurve(p, Material.WOOL, 14);
		for (Location l : pts) {
			assertEquals(Material.WOOL, l.getBlock().getType());
			assertEquals(14, l.getBlock().getData());
		}
		UndoManager.undo(p);
		assertEquals(Messages.get(p, "undo"), TestServer.last(p));
		for (Location l : pts) {
			assertEquals(Material.STONE, l.getBlock().getType());
			assertEquals(3, l.getBlock().getData());
		}
		// After the undo, no wool may remain anywhere in the box around the three points, so no
		// block between them stayed changed.
		for (int x = 90; x < 121; x++) {
			for (int y = 50; y < 75; y++) {
				for (int z = 90; z < 115; z++) {
					assertNotEquals(Material.WOOL, w.getBlockAt(x, y, z).getType());
				}
			}
		}
		// The only recorded step is used up, so a second undo answers with the noUndo text.
		UndoManager.undo(p);
		assertEquals(Messages.get(p, "noUndo"), TestServer.last(p));
		Location s = new Location(w, 200, 70, 200), e = new Location(w, 205, 75, 200);
		// From (200,70,200) to (205,75,200) the largest difference is 5, so six blocks follow the
		// diagonal, one x and one y per step.
		SplineFactory.sendDirectLine(p, s, e, Material.LOG, 0);
		for (int i = 0; i < 6; i++) {
			assertEquals(Material.LOG, p.blockChanges.get(new Location(w, 200 + i, 70 + i, 200)));
		}
		SplineFactory.createDirectLine(p, s, e, Material.CONCRETE, 5);
		for (int i = 0; i < 6; i++) {
			Block k = w.getBlockAt(200 + i, 70 + i, 200);
			assertEquals(Material.CONCRETE, k.getType());
			assertEquals(5, k.getData());
		}
		// The watching player must have got no block change, so previews go only to the player who
		// made them.
		assertTrue(q.blockChanges.isEmpty());
	}

	@Test
	public void locationz() {
		Locationz l = Files.getLocationz();
		assertNull(l.getLoc(false, "nowhere"));
		l.setLoc(new Location(w, 4.6, 56.2, -44.5, 0.4f, -0.3f), false, "spot");
		l.setLoc(new Location(w, 1, 2, 3, 90, 10), true, "spot");
		l.setLoc(new Location(w, 9, 9, 9), true, "gate");
		// Without rotation the position is stored rounded, 4.6 to 5 and -44.5 to -44, with yaw and
		// pitch written as 0.
		assertEquals("5,56,-44,0,0", l.LocCfg.getString("loc.spot.koord"));
		assertEquals(new Location(w, 5, 56, -44), l.getLoc(false, "spot"));
		// With rotation the exact position, yaw and pitch come back, kept apart from the entry
		// stored without it.
		assertEquals(new Location(w, 1, 2, 3, 90, 10), l.getLoc(true, "spot"));
		assertEquals(Arrays.asList("spot", "gate"), l.getWarps());
		l.setLoc(new Location(w, 7, 7, 7), false, "world");
		// setup keeps an existing world location; only once the file is deleted does it write the
		// default 0, 80, 0 and create the file again.
		l.setup();
		assertEquals(new Location(w, 7, 7, 7), l.getLoc(false, "world"));
		assertTrue(l.LocFile.delete());
		l.setup();
		assertEquals(new Location(w, 0, 80, 0), l.getLoc(false, "world"));
		assertTrue(l.LocFile.isFile());
	}

	@Test
	public void users() {
		Player p = TestServer.join("Builder", false);
		String n = "Builder";
		Users u = Files.getUsers(n);
		u.switchCase(n, "Wand");
		assertTrue(u.isEnabled(n, "Wand"));
		u.switchCase(n, "Wand");
		assertFalse(u.isEnabled(n, "Wand"));
		p.getInventory().setItem(0, new ItemStack(Material.WOOL, 1, (short) 14));
		u.saveBuildingTools(n, p.getInventory());
		p.getInventory().setItem(0, null);
		u.setBuildingTools(p.getInventory());
		assertEquals(Material.WOOL, p.getInventory().getItem(0).getType());
		assertEquals(14, p.getInventory().getItem(0).getDurability());
		// alp is a prefix of alpha, so removing it must leave alpha in the list.
		for (String x : new String[] {"alpha", "beta", "alp"}) {
			u.addWorld(n, x);
		}
		u.removeWorld(n, "beta");
		u.removeWorld(n, "alp");
		assertEquals("en", u.getLanguage(n));
		u.setLanguage(n, "de");
		assertEquals(-1, u.getTime(n));
		u.setTime(n, 6000);
		assertEquals(Arrays.asList(Messages.get(p, "noCommands")), u.getCommandNames(n));
		u.addCommand(n, "home", "tp 0 80 0");
		// A fresh Users object reads the file again, proving each setter saved its value.
		Users r = new Users(n);
		assertEquals("alpha", r.getWorlds(n));
		assertEquals("de", r.getLanguage(n));
		assertEquals(6000, r.getTime(n));
		assertEquals(Arrays.asList("home"), r.getCommandNames(n));
		assertEquals("tp 0 80 0", r.getCommand(n, "home"));
		assertEquals("en", Files.getUsers("Away").getLanguage("Away"));
	}

	@Test
	public void messagesInGerman() {
		Player c = TestServer.join("Client", false), s = TestServer.join("Stored", false);
		assertEquals("§7No commands saved", Messages.get(c, "noCommands"));
		// With nothing stored, the client's de_DE locale alone switches Messages to German.
		c.setLocale("de_DE");
		assertEquals("§7Keine Befehle gespeichert", Messages.get(c, "noCommands"));
		Files.getUsers("Stored").setLanguage("Stored", "de");
		assertEquals("§7Keine Befehle gespeichert", Messages.get(s, "noCommands"));
	}

	@Test
	public void updateFetcher() throws Exception {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
			zip.putNextEntry(new ZipEntry("map/"));
			zip.putNextEntry(new ZipEntry("map/level.dat"));
			zip.write("tree map".getBytes());
		}
		// Taken after the try, so the closed stream has written the whole zip.
		byte[] body = bytes.toByteArray();
		// Port 0 lets the system choose a free port, read back through getAddress.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/map.zip", x -> {
			x.sendResponseHeaders(200, body.length);
			x.getResponseBody().write(body);
			x.close();
		});
		server.start();
		try {
			UpdateFetcher.downloadMap("http://127.0.0.1:" + server.getAddress().getPort() + "/map.zip");
		} finally {
			server.stop(0);
		}
		File zip = new File("plugins/BravizoTools/map.zip");
		assertArrayEquals(body, readAllBytes(zip.toPath()));
		UpdateFetcher.unzipMap("unzipped", zip.getPath());
		assertTrue(new File("unzipped/map").isDirectory());
		assertEquals("tree map", new String(readAllBytes(new File("unzipped/map/level.dat").toPath())));
	}
}
