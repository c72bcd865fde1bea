package de.Bravizo.Packets;

import com.sk89q.worldedit.bukkit.selections.Selection;

import de.Bravizo.Api.Worldedit;

import java.util.ArrayList;
import java.util.LinkedHashSet;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Player;

/**
 * 
 * This class gives the player's WorldEdit selection and the blocks of its 12 edges
 *
 */
public class Shapes {

	public static Selection getSelectedRegion(Player p) {
		return Worldedit.get().getSelection(p);
	}

	public static ArrayList<Location> getLocationsFromRegion(Selection sel) {
		LinkedHashSet<Location> edges = new LinkedHashSet<Location>();
		if (sel != null) {
			Location min = sel.getMinimumPoint();
			Location max = sel.getMaximumPoint();
			World w = min.getWorld();
			// each edge runs along one axis while the other two stay at a min or max
			for (int a : new int[] {0, 1}) {
				for (int b : new int[] {0, 1}) {
					int x = a == 0 ? min.getBlockX() : max.getBlockX();
					int y = b == 0 ? min.getBlockY() : max.getBlockY();
					int z = b == 0 ? min.getBlockZ() : max.getBlockZ();
					for (int i = min.getBlockX(); i <= max.getBlockX(); i++) {
						edges.add(new Location(w, i, y, a == 0 ? min.getBlockZ() : max.getBlockZ()));
					}
					for (int i = min.getBlockY(); i <= max.getBlockY(); i++) {
						edges.add(new Location(w, x, i, z));
					}
					for (int i = min.getBlockZ(); i <= max.getBlockZ(); i++) {
						edges.add(new Location(w, x, y, i));
					}
				}
			}
		}
		return new ArrayList<Location>(edges);
	}
}
