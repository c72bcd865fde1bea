/*
 * Keeps named positions in one YAML file under two sections, "loc" for plain locations and "warp"
 * for warps, each holding a world name and a "koord" string of rounded x, y, z, yaw and pitch. The
 * config is loaded once per instance and shared by every method. setLoc writes an entry and saves
 * at once, getLoc parses one back, and getWarps lists warp names.
 */
package de.Bravizo.Files;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.configuration.file.YamlConfiguration;

/**
 * 
 * This class saves locations
 *
 */
public class Locationz {
	
	// create file and config
	public File LocFile = new File("plugins/BravizoTools", "locations.yml");
	/**
	 * Loaded when the instance is built; a file not yet on disk gives an empty config, which setup
	 * then fills.
	 */
	public YamlConfiguration LocCfg = YamlConfiguration.loadConfiguration(LocFile);
	
	public void save() {
		try {
			// Writes the whole in-memory config over the file; an IOException is only printed, so
			// callers are not told the write failed.
			LocCfg.save(LocFile);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	public void setup() {
		// on first run the spawn location of the world "world" gets saved
		if (!LocFile.exists()) {
			// Stored as "loc.world" at 0, 80, 0; the save below creates the file, so later runs
			// skip this.
			setLoc(new Location(Bukkit.getWorld("world"), 0, 80, 0), false, "world");
		}
		save();
	}
	
	// the locations get saved in a rounded format: e.g. 4,56,-45,0,0 (x,y,z,yaw,pitch)
	public void setLoc(Location loc, boolean isWarp, String locName) {
		if (!isWarp) {
			LocCfg.set("loc." + locName + ".world", loc.getWorld().getName());
			// For example x 4.56, y 64.2, z -45.4, yaw 90.3, pitch 0.0 is stored as
			// "5,64,-45,90,0".
			LocCfg.set("loc." + locName + ".koord", (Math.round(loc.getX()) + "," + Math.round(loc.getY()) + "," + Math.round(loc.getZ()) + "," + Math.round(loc.getYaw()) + "," + Math.round(loc.getPitch())));
		} else {
			LocCfg.set("warp." + locName + ".world", loc.getWorld().getName());
			LocCfg.set("warp." + locName + ".koord", (Math.round(loc.getX()) + "," + Math.round(loc.getY()) + "," + Math.round(loc.getZ()) + "," + Math.round(loc.getYaw()) + "," + Math.round(loc.getPitch())));
		}
		save();
	}
	
	public Location getLoc(boolean isWarp, String locName) {
		if (!isWarp) {
			if (LocCfg.contains("loc." + locName)) {
				World world = Bukkit.getServer().getWorld(LocCfg.getString("loc." + locName + ".world"));
				String[] split = LocCfg.getString("loc." + locName + ".koord").split(",");
				// The stored numbers are whole, so Integer.parseInt reads them and the restored
				// location sits on the rounded coordinates.
				double x = Integer.parseInt(split[0]);
				double y = Integer.parseInt(split[1]);
				double z = Integer.parseInt(split[2]);
				double yaw = Integer.parseInt(split[3]);
				double pitch = Integer.parseInt(split[4]);
				Location loc = new Location(world, x, y, z);
				loc.setYaw((float) yaw);
				loc.setPitch((float) pitch);
				return loc;
			}
		} else {
			if (LocCfg.contains("warp." + locName)) {
				World world = Bukkit.getServer().getWorld(LocCfg.getString("warp." + locName + ".world"));
				String[] split = LocCfg.getString("warp." + locName + ".koord").split(",");
				double x = Integer.parseInt(split[0]);
				double y = Integer.parseInt(split[1]);
				double z = Integer.parseInt(split[2]);
				double yaw = Integer.parseInt(split[3]);
				double pitch = Integer.parseInt(split[4]);
				Location loc = new Location(world, x, y, z);
				loc.setYaw((float) yaw);
				loc.setPitch((float) pitch);
				return loc;
			}
		}
		// Reached when the name has no entry in the chosen section.
		return null;
	}
	
	public ArrayList<String> getWarps() {
		ArrayList<String> list = new ArrayList<String>();
		if (LocCfg.contains("warp.")) {
			// getKeys(false) gives only the direct children, the warp names, not their world and
			// koord fields.
			for (String names : LocCfg.getConfigurationSection("warp.").getKeys(false)) {
				list.add(names);
			}
		} else {
			return list;
		}
		return list;
	}
}
