/*
 * Prepares the tree world and builds the tree selection menu. load fetches and unpacks the tree
 * map and registers it in the world cache, and getTreeLocs reads the saved tree locations.
 * openTrees and openTrees2 list tree names followed by package names across one or two 54-slot
 * pages, and the second page continues at index 45.
 */
package de.Bravizo.System;

import de.Bravizo.Files.Files;
import de.Bravizo.Manager.Trees.TreeManager;
import de.Bravizo.Manager.Trees.TreePackageManager;
import de.Bravizo.Methods.Itemstacks;
import de.Bravizo.Methods.UpdateFetcher;

import java.io.IOException;
import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;

public class TreeSystem {

	/**
	 * Runs only when the tree system is enabled and BravizoTrees has no world cache entry.
	 * setItem creates that entry once the map is unzipped, so later loads skip this; a failed
	 * download or unzip is tried again at the next load.
	 */
	public static void load() {
		// getWorlds(true) skips entries marked "-", so a BravizoTrees world removed by deleteWorld
		// counts as absent and is fetched again once UseTreeSystem is on.
		if(!Files.getWorldSystem().getWorlds(true).contains("BravizoTrees") && Files.getConfig().isEnabled("UseTreeSystem")) {
			try {
				UpdateFetcher.downloadMap("https://www.treemaps.example/downloads/map.zip");
				UpdateFetcher.unzipMap("BravizoTrees/", "plugins/BravizoTools/map.zip");
				Files.getWorldSystem().setItem("BravizoTrees", Itemstacks.create(Material.SAPLING, 1, 0, null, 0, "§2BravizoTrees", "§7click me"));
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Returns one location per key under loc.tree, each read as "tree.<key>", or an empty list
	 * when that section is missing.
	 */
	public static ArrayList<Location> getTreeLocs(){
		ArrayList<Location> list = new ArrayList<Location>();
		if(Files.getLocationz().LocCfg.contains("loc.tree")) {
			for (String trees : Files.getLocationz().LocCfg.getConfigurationSection("loc.tree.").getKeys(false)){
				list.add(Files.getLocationz().getLoc(false, "tree." + trees));
			}
			return list;
		}
		return list;
	}
	
	public static void openTrees(Player p) {
		Inventory inv;
		// Trees come first: an index below the tree count is a tree, and for any other index the
		// tree count is subtracted to index the package list. For example, 40 trees and 10
		// packages give 50 entries, so page one shows trees in slots 0–39 and packages 0–4 in
		// slots 40–44 with the hopper in slot 53, and page two shows packages 5–9 in slots 0–4.
		final int size = TreeManager.getTreeNames().size() + TreePackageManager.getPackageNames().size();
		if(size <= 45) {
			inv = Bukkit.createInventory(p, 6*9, "§3TreeSystem");
		}else {
			inv = Bukkit.createInventory(p, 6*9, "§3TreeSystem 1/2");
			inv.setItem(53, Itemstacks.create(Material.HOPPER, 1, 0, null, 0, "§enext page", "§7click me"));
		}
		for(int i = 0;i < size;i++){
			if(i <= 44){
				if(i >= TreeManager.getTreeNames().size()) {
					int get = i - TreeManager.getTreeNames().size();
					inv.setItem(i, Itemstacks.create(Material.CHEST, 1, 0, null, 0, "§2" + TreePackageManager.getPackageNames().get(get),"§7click to select"));
				}else {
					inv.setItem(i, Itemstacks.create(Material.SAPLING, 1, 0, null, 0, "§2" + TreeManager.getTreeNames().get(i),"§7click to select"));
				}
			}
		}
		p.openInventory(inv);
	}

	public static void openTrees2(Player p) {
		Inventory inv = Bukkit.createInventory(p, 6*9, "§3TreeSystem 2/2");
		final int size = TreeManager.getTreeNames().size() + TreePackageManager.getPackageNames().size();
		for(int i = 45;i < size;i++){
			int slot = i - 45;
			if(i >= TreeManager.getTreeNames().size()) {
				int get = i - TreeManager.getTreeNames().size();
				inv.setItem(slot, Itemstacks.create(Material.CHEST, 1, 0, null, 0, "§2" + TreePackageManager.getPackageNames().get(get),"§7click to select"));
			}else {
				inv.setItem(slot, Itemstacks.create(Material.SAPLING, 1, 0, null, 0, "§2" + TreeManager.getTreeNames().get(i),"§7click to select"));
			}
		}
		p.openInventory(inv);
	}
}
