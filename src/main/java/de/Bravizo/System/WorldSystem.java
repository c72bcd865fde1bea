/*
 * Keeps a per-world cache in plugins/BravizoTools/cache.yml and drives world management and the
 * world selector menu from it. Each entry under "worlds.<name>" holds either "<material
 * id>:<data>" for the menu icon or "-" for a deleted world, which getWorlds and the menus skip.
 * reloadWorlds adds entries for known worlds, createWorld and deleteWorld change worlds through
 * Multiverse and Bukkit and update their entries, and openBravizoPage1 and openBravizoPage2 lay
 * out the worlds a player may join.
 */
package de.Bravizo.System;

import com.onarandombox.MultiverseCore.api.MultiverseWorld;

import de.Bravizo.Api.Multiverse;
import de.Bravizo.Files.Files;
import de.Bravizo.Files.Variables;
import de.Bravizo.Methods.Itemstacks;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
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
import org.bukkit.inventory.ItemStack;

public class WorldSystem {

	public File CacheFile = new File("plugins/BravizoTools", "cache.yml");
	/**
	 * Loaded once when the instance is created; later edits stay in memory until save writes them.
	 */
	public YamlConfiguration CacheCfg = YamlConfiguration.loadConfiguration(CacheFile);
	
	/*
	 * SAVE CACHE
	 */
    public void save(){
    	try {
			CacheCfg.save(CacheFile);
		} catch (IOException io) {
			io.printStackTrace();
		}
    }
    
    /*
     * RELOAD WORLDS
     */
    public void reloadWorlds(){
    	// Multiverse worlds, loaded and unloaded, are checked only when the Multiverse API is
    	// available, while Bukkit's loaded worlds are always checked. Only missing entries get the
    	// default icon, so icons set with setItem and "-" markers survive a reload.
    	if(Multiverse.get() != null){
    	for(MultiverseWorld worlds : Multiverse.get().getMVWorldManager().getMVWorlds()){
    		if(!CacheCfg.contains("worlds." + worlds.getName()))
    		CacheCfg.set("worlds." + worlds.getName(), "251:9");	
    	}
    	for(String worlds : Multiverse.get().getMVWorldManager().getUnloadedWorlds()){
    		if(!CacheCfg.contains("worlds." + worlds))
    		CacheCfg.set("worlds." + worlds, "251:9");
    	}}
    	for(World worlds : Bukkit.getServer().getWorlds()){
    		if(!CacheCfg.contains("worlds." + worlds.getName()))
    		CacheCfg.set("worlds." + worlds.getName(), "251:9");
    	}
    	
    	//only for preventing NullPointerExceptions
    	//*********************************************************
    	if(CacheCfg.getString("worlds." + "world") == null){
    		CacheCfg.set("worlds." + "world", "251:9");
    	}
    	//*********************************************************
    	save();
    }
    
    /*
     * WORLDSELECTOR
     */
    public ItemStack getItem(String worldName){
    	// A value with a colon is split into a numeric material id and a data value. Any other
    	// value, including "-", gets the same default icon that reloadWorlds writes. The entry
    	// must exist, because getString returns null otherwise.
    	if(CacheCfg.getString("worlds." + worldName).contains(":")){
    		String[] split = CacheCfg.getString("worlds." + worldName).split(":");
    		Material mat = Material.getMaterial(Integer.parseInt(split[0]));
    		return Itemstacks.create(mat, 1, Integer.parseInt(split[1]), null, 0, "§6" + worldName,"§7betreten");
    	}else{
    		final Material mat = Material.getMaterial(251);
    		return Itemstacks.create(mat, 1, 9, null, 0, "§6" + worldName,"§7betreten");
    	}
    }
    /**
     * Writes the type id and durability in the "id:data" form that getItem parses, then saves.
     */
    public void setItem(String worldName, ItemStack stack){
    	CacheCfg.set("worlds." + worldName, stack.getType().getId()+":"+stack.getDurability());
    	save();
    }
    /**
     * Skips worlds marked "-". With addTree false, BravizoTrees and LinkedWorld are also left
     * out. With no worlds section, the list is just "world".
     */
    public ArrayList<String> getWorlds(boolean addTree){
    	ArrayList<String> list = new ArrayList<String>();
    	if(CacheCfg.contains("worlds.")){
        	for (String worlds : CacheCfg.getConfigurationSection("worlds.").getKeys(false)){
        		if(!CacheCfg.getString("worlds." + worlds).equalsIgnoreCase("-")){
        			if(!addTree){
        				if(!worlds.equalsIgnoreCase("BravizoTrees") && !worlds.equalsIgnoreCase("LinkedWorld")){
        					list.add(worlds);	
        				}
        			}else{
        				list.add(worlds);
        			}
        		}
        	}
        	return list;
        }
        list.add("world");
    	return list;
    }
    
    /*
     * CREATE | DELETE | UNLOAD
     */
    @SuppressWarnings("deprecation")
	public void createWorld(String player, String worldName){
    	// Needs Multiverse to be available. The world is registered through Multiverse with fixed
    	// generator settings, and then its spawning, difficulty, weather and game mode are set on
    	// the Multiverse world.
    	Multiverse.get().getMVWorldManager().addWorld(worldName, World.Environment.NORMAL, "000", WorldType.CUSTOMIZED, false, "BravizoTools:.");
		Multiverse.get().getMVWorldManager().getMVWorld(worldName).setAllowAnimalSpawn(false);
		Multiverse.get().getMVWorldManager().getMVWorld(worldName).setAllowMonsterSpawn(false);
		Multiverse.get().getMVWorldManager().getMVWorld(worldName).setDifficulty("peaceful");
		Multiverse.get().getMVWorldManager().getMVWorld(worldName).setEnableWeather(false);
		Multiverse.get().getMVWorldManager().getMVWorld(worldName).setSpawnLocation(new Location(Bukkit.getWorld(worldName), 0, 60, 0));
		Multiverse.get().getMVWorldManager().getMVWorld(worldName).setGameMode("creative");
		CacheCfg.set("worlds." + worldName, "251:9");
		// The Bukkit spawn moves to 0, 80, 0 and the block below it becomes stone, so arriving
		// players stand on a solid block.
		Bukkit.getWorld(worldName).setSpawnLocation(0, 80, 0);
		Bukkit.getWorld(worldName).getSpawnLocation().subtract(0, 1, 0).getBlock().setType(Material.STONE);
		// The world is loaded and the player teleported only while that player is online; the
		// cache entry and the save happen either way.
		if(Bukkit.getPlayer(player) != null){
			Bukkit.createWorld(new WorldCreator(worldName));
			Bukkit.getPlayer(player).teleport(Bukkit.getWorld(worldName).getSpawnLocation());
		}
		save();
    }
    public void unloadWorld(World world){
    	// The world is looked up again by name so that only a currently loaded world is unloaded;
    	// the true flag saves its chunks first.
    	world = Bukkit.getWorld(world.getName());
        if(world != null){
        	Bukkit.getServer().unloadWorld(world, true);
        }
    }
	/**
	 * Deletes depth first: plain files directly, subdirectories by recursion, and then path itself
	 * once it is empty. The result is whether path itself was deleted, so a missing path gives
	 * false.
	 */
	public boolean delWorld(File path){
    	if(path.exists()){
    	File[] files = path.listFiles();
    	for(int i=0; i<files.length; i++){
    		if(files[i].isDirectory()) {
    		delWorld(files[i]);
    		}
    	else{
    		files[i].delete();
    		}
    	}
    	}
	return(path.delete());
	}
    @SuppressWarnings("deprecation")
	public void deleteWorld(String worldName){
    	// Toggles the tree setting for BravizoTrees even when the method returns early below.
    	if(worldName.equalsIgnoreCase("BravizoTrees"))
    	{
    		Files.getConfig().switchSystem("UseTreeSystem"); //switch the tree system setting when the tree world is deleted
    		Files.getConfig().save();
    	}
		// The main world and worlds that are not loaded are left untouched.
		if(Bukkit.getWorld(worldName) == null || worldName.equalsIgnoreCase("world")){
			return;
		}else{
			// Players move to 0, 80, 0 in "world" first, because Bukkit refuses to unload a world
			// that still has players in it.
			for(Player all : Bukkit.getWorld(worldName).getPlayers()){
				all.teleport(new Location(Bukkit.getWorld("world"), 0, 80, 0));
			}
			World delete = Bukkit.getWorld(worldName);
			unloadWorld(delete);
			File deleteFolder = delete.getWorldFolder();
			delWorld(deleteFolder);
			Multiverse.get().getMVWorldManager().deleteWorld(worldName);
			Multiverse.get().getMVWorldManager().removeWorldFromConfig(worldName);
			// "-" keeps the name in the cache but hides it from getWorlds and the menus, and
			// reloadWorlds does not overwrite it.
			CacheCfg.set("worlds." + worldName, "-");
			save();
		}
    }
    
    /*
     * OPEN INVENTORY
     */
    @SuppressWarnings("deprecation")
	public void openBravizoPage1(Player p){
        Inventory inv;
        // getWorlds(false) leaves out BravizoTrees and LinkedWorld, which get fixed buttons below.
        // With more than 45 worlds the title changes to a paged one and a next-page hopper goes
        // into slot 53.
        if(getWorlds(false).size() <= 45){
        	inv = Bukkit.createInventory(p, 6*9, "§3WorldSystem");
        }else{
        	inv = Bukkit.createInventory(p, 6*9, "§3WorldSystem 1/2");
        	inv.setItem(53, Itemstacks.create(Material.HOPPER, 1, 0, null, 0, "§enext page", "§7click me"));
        }
        for(int i = 0;i < getWorlds(false).size();i++){
            if(!CacheCfg.getString("worlds." + getWorlds(false).get(i)).equalsIgnoreCase("-")){
            	// An empty world list means only holders of world.joinall see the world. Otherwise
            	// the world name must be one of the names in the player's list.
            	if(!Files.getUsers(p.getName()).getWorlds(p.getName()).equalsIgnoreCase("")){
    				if(Arrays.asList(Files.getUsers(p.getName()).getWorlds(p.getName()).split(",")).contains(getWorlds(false).get(i)) || p.hasPermission(Variables.permission + "world.joinall")){
                    	// Each world keeps the slot of its list index, so hidden worlds leave
                    	// empty slots, and only indices 0–44 fit on this page.
                    	if(i <= 44){
                        inv.setItem(i, getItem(getWorlds(false).get(i)));
                    	}
    				}
            	}else{
                	if(p.hasPermission(Variables.permission + "world.joinall")){
                    	if(i <= 44){
                        inv.setItem(i, getItem(getWorlds(false).get(i)));
                    	}
                	}
            	}
            }
        }
        // Slot 45 shows BravizoTrees while UseTreeSystem is enabled, and slot 46 shows LinkedWorld
        // while its cache entry exists and is not "-".
        if(Files.getConfig().isEnabled("UseTreeSystem")){
        		inv.setItem(45, Itemstacks.create(Material.SAPLING, 1, 0, null, 0, "§2BravizoTrees","§7click me"));
        }
        if(Files.getWorldSystem().getWorlds(true).contains("LinkedWorld")) {
        	inv.setItem(46, Itemstacks.create(Material.NAME_TAG, 1, 0, null, 0, "§aLinkedWorld","§7click me"));
        }
        p.openInventory(inv);	
    }
    public void openBravizoPage2(Player p){
        Inventory inv;
        inv = Bukkit.createInventory(p, 6*9, "§3WorldSystem 2/2");
        // Continues at list index 45 in slot i - 45, with the same access rule as page one and no
        // fixed buttons.
        for(int i = 45;i < getWorlds(false).size();i++){
        	int slot = i - 45;
            if(!CacheCfg.getString("worlds." + getWorlds(false).get(i)).equalsIgnoreCase("-")){
            	if(!Files.getUsers(p.getName()).getWorlds(p.getName()).equalsIgnoreCase("")){
    				if(Arrays.asList(Files.getUsers(p.getName()).getWorlds(p.getName()).split(",")).contains(getWorlds(false).get(i)) || p.hasPermission(Variables.permission + "world.joinall")){
                        inv.setItem(slot, getItem(getWorlds(false).get(i)));
    				}
            	}else{
                	if(p.hasPermission(Variables.permission + "world.joinall")){
                        inv.setItem(slot, getItem(getWorlds(false).get(i)));
                	}
            	}
            }
        }
        p.openInventory(inv);	
    }
}
