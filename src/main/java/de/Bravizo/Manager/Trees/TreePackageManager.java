/*
 * Captures single areas into named tree packages stored at
 * schematics/trees/PACKAGES/<pack>/<n>.schematic, and lists and loads them. It reuses
 * TreeManager's save by passing PACKAGES/<pack> as the tree name, and it shares TreeManager's
 * static player maps. createPackage runs the same timed WorldEdit command walk as a tree capture
 * but stops after six steps. It moves to no next plot, places no sign and keeps no count, and the
 * player gets a chest instead of a sapling.
 */
package de.Bravizo.Manager.Trees;

import com.sk89q.worldedit.CuboidClipboard;
import com.sk89q.worldedit.schematic.SchematicFormat;
import com.sk89q.worldedit.world.DataException;

import de.Bravizo.Api.Worldedit;
import de.Bravizo.Files.Variables;
import de.Bravizo.Languages.Messages;
import de.Bravizo.Methods.Itemstacks;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Player;

public class TreePackageManager extends TreeManager {

	/**
	 * These are this class's own step counter, task id and location for the package walk, separate
	 * from TreeManager's private fields of the same names.
	 */
	private int task;
	private int i;
	private Location loc;

	/**
	 * The new index is the number of files in the package, so an empty or missing package starts
	 * at 0 and no file is overwritten. Both branches give the same result.
	 */
	public void savePackage(Player p, String pack){
		// A package that already holds 0.schematic and 1.schematic gets 2.schematic next.
		String[] files = new File(Worldedit.get().getDataFolder(), "/schematics/trees/PACKAGES/" + pack).list();
		if(files == null || files.length == 0)
			save(p, "PACKAGES/" + pack, 0);
		else{
			save(p, "PACKAGES/" + pack, files.length);
		}
	}

	@SuppressWarnings("resource")
	public static ArrayList<CuboidClipboard> getPackages(String pack){
		ArrayList<CuboidClipboard> list = new ArrayList<CuboidClipboard>();

		File fil = new File(Worldedit.get().getDataFolder().getAbsolutePath() +  "/schematics/trees/PACKAGES/" + pack);

		int count;
		if(fil.exists()){
			// Indexes 0 to count-1 are loaded, so the file names must run without gaps. A file
			// that fails to load is logged and skipped.
			count = fil.listFiles().length;
		}else{
			count = 0;
		}

        for (int i = 0; i < count; i++) {
            File file = new File(Worldedit.get().getDataFolder() + "/schematics/trees/PACKAGES/" + pack, i + ".schematic");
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

	public static ArrayList<String> getPackageNames(){
		ArrayList<String> list = new ArrayList<String>();

		File fil = new File(Worldedit.get().getDataFolder().getAbsolutePath() +  "/schematics/trees/PACKAGES/");

		// listFiles() returns null for a missing folder, which gives an empty list. Every entry is
		// returned, whether it is a file or a folder.
		if((fil.listFiles() != null)){
			for(File f : fil.listFiles()){
				list.add(f.getName());
			}
			return list;
		}
		return list;
	}

	public void createPackage(Player p, String pack){
		// Only the first call sets the player's entry in treeMap. move gets the player's name on
		// every call and loses one occurrence when step 6 finishes.
		if(!treeMap.containsKey(p.getName())){
			treeMap.put(p.getName(), pack);
		}
		move.add(p.getName());
		loc = p.getLocation();
		// Gold under the player walks toward +x and emerald toward -x; any other block schedules
		// nothing.
		if(p.getLocation().subtract(0, 1, 0).getBlock().getType() == Material.GOLD_BLOCK){
			task = Bukkit.getScheduler().scheduleSyncRepeatingTask(Variables.plugin, new Runnable(){
				@Override
				public void run(){

					// As in TreeManager, the first run finds i at 0 and does nothing, so step 1
					// runs one second after scheduling.
					if(i == 1){
						p.getInventory().remove(Material.CHEST);
						p.chat("//pos1");
						loc = loc.add(50, 0, 50);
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
						// Saves the bounds of the selection copied in step 5 as the next index in
						// the package.
						savePackage(p, pack);
						p.sendMessage(Messages.get(p, "packageTrees"));
						p.getInventory().setItem(4, Itemstacks.create(Material.CHEST, 1, 0, null, 0, Messages.get(p, "packageTrees"), ""));
						p.getInventory().setHeldItemSlot(4);
						move.remove(p.getName());
						// i ends at 1 after the trailing i++, so a later walk on this instance
						// starts at step 1 on its first tick.
						i = 0;
						Bukkit.getScheduler().cancelTask(task);
					}

					i++;
				}
			}, 0, 20);
		}else if(p.getLocation().subtract(0, 1, 0).getBlock().getType() == Material.EMERALD_BLOCK){
			task = Bukkit.getScheduler().scheduleSyncRepeatingTask(Variables.plugin, new Runnable(){
				@Override
				public void run(){

					if(i == 1){
						p.getInventory().remove(Material.CHEST);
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
						savePackage(p, pack);
						p.getInventory().setItem(4, Itemstacks.create(Material.CHEST, 1, 0, null, 0, Messages.get(p, "packageTrees"), ""));
						p.getInventory().setHeldItemSlot(4);
						p.sendMessage(Messages.get(p, "packageTrees"));
						move.remove(p.getName());
						i = 0;
						Bukkit.getScheduler().cancelTask(task);
					}

					i++;
				}
			}, 0, 20);
		}
		// This replaces any task id already stored for this player by a tree capture.
		tasks.put(p.getName(), task);
	}
}
