/*
 * Holds one player's settings in a YAML file under plugins/BravizoTools/users, named after the id
 * the UUID fetcher returns for the player name. The constructor resolves and loads the file once;
 * every setter changes the in-memory config and then writes the whole file through save. Tool
 * toggles are "true"/"false" strings at top-level keys named after the tool, the hotbar layout
 * sits under Buildingtools.0 to 8 as "typeId:data", worlds are one comma-separated string, and
 * saved commands live under commands.<name>.
 */
package de.Bravizo.Files;

import de.Bravizo.Languages.Detection;
import de.Bravizo.Languages.Messages;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

/**
 * 
 * This class saves and gets a user file
 *
 */
public class Users {
	
	public File UsersFile;
	public YamlConfiguration UsersCfg;
	
	public Users(String playername) {
		// create file and config
		UsersFile = new File("plugins/BravizoTools/users", Files.getUuidFetcher().getUuid(playername) + ".yml");
		UsersCfg = YamlConfiguration.loadConfiguration(UsersFile);
	}
	
	public void save(String playername) {
		try {
			UsersCfg.save(UsersFile);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * A missing key counts as off, so the first toggle stores "true"; a stored value equal to
	 * "true" ignoring case becomes "false", and any other value becomes "true".
	 */
	public void switchCase(String playername, String toolname) {
		if (UsersCfg.contains(toolname)) {
			if (UsersCfg.getString(toolname).equalsIgnoreCase("true")) {
				UsersCfg.set(toolname, "false");
			} else {
				UsersCfg.set(toolname, "true");
			}
		} else {
			UsersCfg.set(toolname, "true");
		}
		save(playername);
	}
	
	/**
	 * The status is stored as given; isEnabled later treats only "true", ignoring case, as on.
	 */
	public void setCase(String playername, String toolname, String status) {
		UsersCfg.set(toolname, status);
		save(playername);
	}
	
	/**
	 * Each stored entry must be "id:data" with two parts; slots with no entry are left as they
	 * are.
	 */
	public void setBuildingTools(Inventory inv) {
		if (!UsersCfg.contains("Buildingtools.")) {
			return;
		}
		// Only slots 0 to 8, the hotbar, are restored, matching what saveBuildingTools writes.
		for (int i = 0; i < 9; i++) {
			if (UsersCfg.contains("Buildingtools." + i)) {
				String strItem = UsersCfg.getString("Buildingtools." + i);
				String[] item = strItem.split(":");
				Material mat = Material.getMaterial(Integer.parseInt(item[0]));
				short data = Short.parseShort(item[1]);
				inv.setItem(i, new ItemStack(mat, 1, data));
			}
		}
	}
	
	public void saveBuildingTools(String playername, Inventory inv) {
		for (int i = 0; i < 9; i++) {
			if (inv.getItem(i) == null) {
				UsersCfg.set("Buildingtools." + i, "0:0");
			} else {
				// Durability is stored as the data value and read back with Short.parseShort.
				// Empty slots become "0:0".
				UsersCfg.set("Buildingtools." + i, inv.getItem(i).getTypeId() + ":" + inv.getItem(i).getDurability());
			}
		}
		save(playername);
	}
	
	public String getWorlds(String playername) {
		if (!UsersCfg.contains("worlds")) {
			// An empty string stands for no worlds, which addWorld checks for.
			return "";
		} else {
			return UsersCfg.getString("worlds");
		}
	}
	
	public void addWorld(String playername, String worldname) {
		if (getWorlds(playername).equalsIgnoreCase("")) {
			// Adding "b" to "" stores "b"; adding "b" to "a" stores "a,b".
			UsersCfg.set("worlds", worldname);
		} else {
			String oldWorlds = getWorlds(playername);
			oldWorlds = oldWorlds + "," + worldname;
			UsersCfg.set("worlds", oldWorlds);
		}
		save(playername);
	}
	
	public void removeWorld(String playername, String worldname) {
		String oldWorlds = "," + getWorlds(playername) + ",";
		// Removing "b" from ",a,b,c," gives ",a,c,"; only whole names match, and the leading and
		// trailing commas are trimmed.
		oldWorlds = oldWorlds.replace("," + worldname + ",", ",");
		// Merges any doubled comma into one before the ends are trimmed.
		oldWorlds = oldWorlds.replace(",,", ",");
		// Removing the only name "a": ",a," becomes ",", this trims it to "", and an empty list is
		// stored.
		if (oldWorlds.startsWith(",")) {
			oldWorlds = oldWorlds.substring(1, oldWorlds.length());
		}
		if (oldWorlds.endsWith(",")) {
			oldWorlds = oldWorlds.substring(0, oldWorlds.length() - 1);
		}
		UsersCfg.set("worlds", oldWorlds);
		save(playername);
	}
	
	public String getLanguage(String playername) {
		if (UsersCfg.contains("language")) {
			return UsersCfg.getString("language");
		} else {
			// With no stored language, an online player whose detected locale is "de_DE" gets "de"
			// and everyone else gets "en"; the result is not written back.
			if (Bukkit.getPlayer(playername) != null) {
				if (Detection.get(Bukkit.getPlayer(playername)).equalsIgnoreCase("de_DE")) {
					return "de";
				} else {
					return "en";
				}
			} else {
				return "en";
			}
		}
	}
	
	public void setLanguage(String playername, String language) {
		UsersCfg.set("language", language);
		save(playername);
	}
	
	public int getTime(String playername) {
		if (UsersCfg.contains("time")) {
			return UsersCfg.getInt("time");
		} else {
			// -1 means no time has been stored.
			return -1;
		}
	}
	
	public void setTime(String playername, int time) {
		UsersCfg.set("time", time);
		save(playername);
	}
	
	public ArrayList<String> getCommandNames(String playername) {
		ArrayList<String> commandList = new ArrayList<>();
		if (UsersCfg.contains("commands")) {
			for (String commands : UsersCfg.getConfigurationSection("commands.").getKeys(false)) {
				commandList.add(commands);
			}
		} else {
			// With no commands section the list holds one element, the localized "noCommands"
			// text, so it is never empty.
			commandList.add(Messages.get(Bukkit.getPlayer(playername), "noCommands"));
		}
		return commandList;
	}
	
	public String getCommand(String playername, String commandName) {
		if (UsersCfg.contains("commands." + commandName)) {
			return UsersCfg.getString("commands." + commandName);
		} else {
			// Returns the localized "noCommands" text in place of a command when the name is not
			// stored.
			return Messages.get(Bukkit.getPlayer(playername), "noCommands");
		}
	}
	
	public void addCommand(String playername, String commandName, String command) {
		// The name becomes part of the YAML path, so a dot in it creates a nested key.
		UsersCfg.set("commands." + commandName, command);
		save(playername);
	}
	
	public boolean isEnabled(String playername, String toolname) {
		if (UsersCfg.contains(toolname)) {
			if (UsersCfg.getString(toolname).equalsIgnoreCase("true")) {
				return true;
			} else {
				return false;
			}
		} else {
			return false;
		}
	}
}
