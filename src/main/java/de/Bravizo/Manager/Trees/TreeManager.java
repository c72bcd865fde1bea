/*
 * Captures trees built in the world as WorldEdit schematics at
 * schematics/trees/<name>/<n>.schematic in the WorldEdit data folder, and loads them back as
 * clipboards. createTrees walks the player through a timed series of WorldEdit chat commands, one
 * step per second. It then calls save to write the copied area and places a sign where the player
 * first started. The static maps are keyed by player name and shared by every instance and by
 * TreePackageManager. The step counter, task id, target location and save result belong to each
 * instance, so every capture in progress needs its own instance.
 */
package de.Bravizo.Manager.Trees;

import com.sk89q.worldedit.CuboidClipboard;
import com.sk89q.worldedit.EditSession;
import com.sk89q.worldedit.EmptyClipboardException;
import com.sk89q.worldedit.LocalPlayer;
import com.sk89q.worldedit.LocalSession;
import com.sk89q.worldedit.Vector;
import com.sk89q.worldedit.WorldEdit;
import com.sk89q.worldedit.schematic.SchematicFormat;
import com.sk89q.worldedit.session.ClipboardHolder;
import com.sk89q.worldedit.world.DataException;

import de.Bravizo.Api.Worldedit;
import de.Bravizo.Files.Files;
import de.Bravizo.Files.Variables;
import de.Bravizo.Languages.Messages;
import de.Bravizo.Methods.Itemstacks;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.BlockState;
import org.bukkit.block.Sign;
import org.bukkit.entity.Player;

public class TreeManager {

	/**
	 * Maps a player name to the tree name from that player's first createTrees call; later calls
	 * do not replace it.
	 */
	public static HashMap<String, String> treeMap = new HashMap<String, String>();
	/**
	 * Maps a player name to the number of trees saved so far, which is also the index of the next
	 * schematic file.
	 */
	public static HashMap<String, Integer> treeAmount = new HashMap<String, Integer>();
	/**
	 * Maps a player name to where the player stood on the first createTrees call; the sign is
	 * placed there after every capture.
	 */
	public static HashMap<String, Location> signLoc = new HashMap<String, Location>();
	public static ArrayList<String> move = new ArrayList<String>();
	// the running capture of each player, so that /trees stop can end it
	public static HashMap<String, Integer> tasks = new HashMap<String, Integer>();

	/**
	 * Step counter of the running capture. Each one-second run executes the step that matches i
	 * and then adds 1.
	 */
	private int i = 0;
	private int task;
	private Location loc;
	/**
	 * Holds the result of the save in step 7; step 8 reads it to decide whether the count goes up.
	 */
	private boolean saved;

	@SuppressWarnings("resource")
	public static ArrayList<CuboidClipboard> getTrees(String treeName){
		ArrayList<CuboidClipboard> list = new ArrayList<CuboidClipboard>();

		File fil = new File(Worldedit.get().getDataFolder().getAbsolutePath() +  "/schematics/trees/" + treeName);

		// Files are loaded by index 0 to count-1, so names must be contiguous. A file that fails
		// to load is logged and skipped, so later trees shift down in the list. A missing folder
		// gives an empty list.
		int count = fil.exists() ? fil.listFiles().length : 0;

        for (int i = 0; i < count; i++) {
            File file = new File(Worldedit.get().getDataFolder() + "/schematics/trees/" + treeName, i + ".schematic");
            try {
				list.add(SchematicFormat.MCEDIT.load(file));
			} catch (DataException e1) {
				e1.printStackTrace();
			} catch (IOException e1) {
				e1.printStackTrace();
			}
        }
        return list;
	}

	/**
	 * Reads exactly <number>.schematic from the tree's folder, so getTree("oak", 2) loads
	 * schematics/trees/oak/2.schematic. A missing or unreadable file is logged and gives null, so
	 * callers must check for it.
	 */
	@SuppressWarnings("resource")
	public static CuboidClipboard getTree(String treeName, int number){
		File file = new File(Worldedit.get().getDataFolder() + "/schematics/trees/" + treeName, number + ".schematic");
        try {
			return SchematicFormat.MCEDIT.load(file);
		} catch (DataException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
        return null;
	}

	public static ArrayList<String> getTreeNames(){
		ArrayList<String> list = new ArrayList<String>();

		File fil = new File(Worldedit.get().getDataFolder().getAbsolutePath() +  "/schematics/trees/");

        // Every entry in the trees folder counts as a tree name, files included. The PACKAGES
        // folder, matched in any letter case, is left out because TreePackageManager keeps its
        // packages there. A missing folder gives an empty list.
        for(File f : fil.exists() ? fil.listFiles() : new File[0]){
        	if(!f.getName().equalsIgnoreCase("PACKAGES"))
        		list.add(f.getName());
        }

        return list;
	}

	/**
	 * Copies the area bounded by the player's current WorldEdit clipboard from the world and
	 * writes it as schematic number "number". Errors are logged and give false.
	 */
	public boolean save(Player p, String treeName, int number){

		EditSession editSession;

		try {

			// An existing file with this index is overwritten; the index comes from the caller.
			File schematic = new File(Worldedit.get().getDataFolder(), "/schematics/trees/" + treeName + "/" + number + ".schematic");
			
			File dir = new File(Worldedit.get().getDataFolder(), "/schematics/trees/" + treeName + "/");
			if(!dir.exists())
				dir.mkdirs();

			WorldEdit we = Worldedit.get().getWorldEdit();
			LocalPlayer localPlayer = Worldedit.get().wrapPlayer(p);
			LocalSession localSession = we.getSession(localPlayer);
			// getClipboard throws EmptyClipboardException when the player has copied nothing; the
			// catch below logs it and the method returns false.
			ClipboardHolder selection =  localSession.getClipboard();

			editSession = localSession.createEditSession(localPlayer);

			// Only the bounds of the copied clipboard are used; the blocks themselves are read
			// again from the world.
			Vector min = selection.getClipboard().getMinimumPoint();
			Vector max = selection.getClipboard().getMaximumPoint();

			editSession.enableQueue();

			// Both corners are inclusive, so each axis of the size is max - min + 1. For min (0,
			// 60, 0) and max (50, 260, 50), the box is 51 by 201 by 51 blocks with its origin at
			// min.
			CuboidClipboard clipboard = new CuboidClipboard(max.subtract(min).add(new Vector(1, 1, 1)), min);

			clipboard.copy(editSession);

			SchematicFormat.MCEDIT.save(clipboard, schematic);

			// The queue enabled above is flushed only on success; when an exception is thrown the
			// method returns false without flushing.
			editSession.flushQueue();
			return true;

		} catch (IOException | DataException ex) {
			ex.printStackTrace();
		} catch (EmptyClipboardException e) {
			e.printStackTrace();
		}
		return false;
	}

	public void createTrees(Player p, String treeName){
		// Only the first call for a player stores the tree name, sign location and a count of
		// zero. Later calls leave these entries as they are, while save and the sign use the
		// treeName passed in.
		if(!treeMap.containsKey(p.getName())){
			treeMap.put(p.getName(), treeName);
			signLoc.put(p.getName(), p.getLocation());
			treeAmount.put(p.getName(), 0);
			move.add(p.getName());
		}

		// This is the start of the capture. The block under the player sets the walk direction:
		// gold walks along +x, emerald along -x, and any other block schedules nothing.
		loc = p.getLocation();
		if(p.getLocation().subtract(0, 1, 0).getBlock().getType() == Material.GOLD_BLOCK){
			// Runs every 20 ticks, starting at once. The first run finds i at 0, matches no step
			// and only counts up, so step 1 comes one run later.
			task = Bukkit.getScheduler().scheduleSyncRepeatingTask(Variables.plugin, new Runnable(){
				@Override
				public void run(){

					if(i == 1){
						p.getInventory().remove(Material.SAPLING);
						p.chat("//pos1");
						// Location.add changes loc itself. The opposite corner lies 50 blocks
						// further in x and z, so a start at (0, 64, 0) becomes (50, 64, 50), and
						// step 2 then moves it to y 80.
						loc = loc.add(50, 0, 50);
					}else if(i == 2){
						loc.setY(80);
						p.teleport(loc);
					}else if(i == 3){
						p.chat("//pos2");
					}else if(i == 4){
						// Extends the selection 200 blocks upward before //copy puts it into the
						// player's clipboard, whose bounds save() reads.
						p.chat("//expand 200 u");
					}else if(i == 5){
						p.chat("//copy");
					}else if(i == 6){
						// Moves to the next plot: one block past the captured square in x and back
						// to the start z. For example, (50, 80, 50) becomes (51, 80, 0), and step
						// 7 teleports the player there.
						loc = loc.add(1, 0, -50);
					}else if(i == 7){
						// The current count is used as the file index and is raised at step 8 once
						// saved, so the trees are saved as 0, 1, 2 and so on.
						saved = save(p, treeName, treeAmount.get(p.getName()));
						loc.setY(80);
						p.teleport(loc);
					}else if(i == 8){
						// The sign always goes to the location stored on the first call, so each
						// capture rewrites the same sign. Its position is also stored under
						// tree.<name>.
						signLoc.get(p.getName()).getBlock().setType(Material.SIGN_POST);
						signLoc.get(p.getName()).getBlock().setData((byte)8);
						BlockState state = signLoc.get(p.getName()).getBlock().getState();

						Files.getLocationz().setLoc(signLoc.get(p.getName()).getBlock().getLocation(), false, "tree."+treeName);
						if(state instanceof Sign){
							/*
							 * Set the signlines.
							 */
							Sign sign = (Sign) state;
							sign.setLine(0, treeName);
							sign.setLine(1, Messages.get(p, "sign1Trees"));
							sign.setLine(2, Messages.get(p, "sign2Trees"));
							// The fourth line starts at the first of the three values that
							// TaskManager cycles through.
							sign.setLine(3, "§30oo");
							sign.update();
						}

						if(saved)
							treeAmount.put(p.getName(), treeAmount.get(p.getName()) + 1);
						// A new sapling goes into slot 4 and is selected, replacing the saplings
						// removed in step 1.
						p.getInventory().setItem(4, Itemstacks.create(Material.SAPLING, 1, 0, null, 0, Messages.get(p, "itemTrees"), ""));
						p.getInventory().setHeldItemSlot(4);
						p.sendMessage(Messages.get(p, "itemTrees"));
						// The trailing i++ still runs after this reset, so i ends at 1 and a later
						// capture on this instance runs step 1 on its first tick.
						i = 0;
						Bukkit.getScheduler().cancelTask(task);
					}

					i++;
				}
			}, 0, 20);
		}else if(p.getLocation().subtract(0, 1, 0).getBlock().getType() == Material.EMERALD_BLOCK){
			// Same steps as the gold branch, mirrored in x: -50 for the opposite corner and -1 for
			// the next plot.
			task = Bukkit.getScheduler().scheduleSyncRepeatingTask(Variables.plugin, new Runnable(){
				@Override
				public void run(){

					if(i == 1){
						p.getInventory().remove(Material.SAPLING);
						p.chat("//pos1");
						loc = loc.add(-50, 0, 50);
					}else if(i == 2){
						loc.setY(80);
						p.teleport(loc);
					}else if(i == 3){
						p.chat("//pos2");
					}else if(i == 4){
						p.chat("//expand 200 u");
					}else if(i == 5){
						p.chat("//copy");
					}else if(i == 6){
						loc = loc.add(-1, 0, -50);
					}else if(i == 7){
						saved = save(p, treeName, treeAmount.get(p.getName()));
						loc.setY(80);
						p.teleport(loc);
					}else if(i == 8){
						signLoc.get(p.getName()).getBlock().setType(Material.SIGN_POST);
						signLoc.get(p.getName()).getBlock().setData((byte)8);
						BlockState state = signLoc.get(p.getName()).getBlock().getState();

						Files.getLocationz().setLoc(signLoc.get(p.getName()).getBlock().getLocation(), false, "tree."+treeName);
						if(state instanceof Sign){
							/*
							 * Set the signlines.
							 */
							Sign sign = (Sign) state;
							sign.setLine(0, treeName);
							sign.setLine(1, Messages.get(p, "sign1Trees"));
							sign.setLine(2, Messages.get(p, "sign2Trees"));
							sign.setLine(3, "§30oo");
							sign.update();
						}

						if(saved)
							treeAmount.put(p.getName(), treeAmount.get(p.getName()) + 1);

						p.getInventory().setItem(4, Itemstacks.create(Material.SAPLING, 1, 0, null, 0, Messages.get(p, "itemTrees"), ""));
						p.getInventory().setHeldItemSlot(4);
						p.sendMessage(Messages.get(p, "itemTrees"));
						i = 0;
						Bukkit.getScheduler().cancelTask(task);
					}

					i++;
				}
			}, 0, 20);
		}
		// Stored so the capture can be cancelled by player name. If neither block was under the
		// player, this is whatever value task already held.
		tasks.put(p.getName(), task);
	}
}
