/*
 * Runs one repeating server task, started by start(), that does work every tick and again about
 * once a second for all online players. Every tick it refreshes each player's scoreboard and calls
 * BlockChangeManager for players holding the marked sponge. On every 21st tick it animates the
 * tree signs, shows timelapse action bars and draws particle-wand outlines. The static counters
 * ticks, seconds and minutes carry the timing from one run to the next, so a second call to
 * start() would schedule another task that advances the same counters.
 */
package de.Bravizo.Manager.Tools;

import de.Bravizo.Api.Worldedit;
import de.Bravizo.Commands.Timelapse;
import de.Bravizo.Files.Files;
import de.Bravizo.Files.Variables;
import de.Bravizo.Languages.Messages;
import de.Bravizo.Packets.Actionbar;
import de.Bravizo.Packets.ItemIDsScoreboard;
import de.Bravizo.Packets.Particles;
import de.Bravizo.Packets.Shapes;
import de.Bravizo.System.TreeSystem;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.BlockState;
import org.bukkit.block.Sign;
import org.bukkit.entity.Player;

public class TaskManager {

	/**
	 * Counts runs since the last once-a-second block. It goes from 0 to 20, and the block runs on
	 * the run that finds 20, so it fires every 21 ticks.
	 */
	private static int ticks = 0;
	private static int seconds = 0;
	private static int minutes = 0;

	public static void start(){
		// The first run comes after a delay of 100 ticks, and the period of 1 makes run() execute
		// on every server tick after that.
		Bukkit.getScheduler().scheduleSyncRepeatingTask(Variables.plugin, new Runnable(){
			@Override
			public void run(){

		    	for(Player all : Bukkit.getOnlinePlayers()){
		    		// A new scoreboard object is built and set for every player on every tick.
		    		ItemIDsScoreboard sc = new ItemIDsScoreboard();
		    		sc.set(all);
		    	}

		    	if(Files.getConfig().isEnabled("UseBlockChange")){
		    		for(Player all : Bukkit.getOnlinePlayers()){
		    			if(Files.getUsers(all.getName()).isEnabled(all.getName(), "Blockchange")){
		    				if(all.getInventory().getItemInMainHand() != null){
		    					if(all.getInventory().getItemInMainHand().getType() == Material.SPONGE){
		    						// Only a sponge with durability 1 triggers the block switch;
		    						// any other sponge is ignored.
		    						if(all.getInventory().getItemInMainHand().getDurability() == 1){
		    							BlockChangeManager.switchBlock(all);
		    						}
		    					}
		    				}
		    			}
		    		}
		    	}

				if(ticks == 20){
					// The sign animation needs the config switch, WorldEdit and at least one
					// stored tree sign location.
					if(Files.getConfig().isEnabled("UseTreeSystem") && 
							Worldedit.isInstalled() && 
							!TreeSystem.getTreeLocs().isEmpty() && 
							TreeSystem.getTreeLocs() != null){

						for(Location treeLocs : TreeSystem.getTreeLocs()){
							BlockState state = treeLocs.getBlock().getState();
							if(state instanceof Sign){
								Sign sign = (Sign) state;
								// The fourth sign line (index 3) steps through three fixed values
								// in order and wraps back to the first. A line showing anything
								// else is set to the first value, which is also the value
								// TreeManager writes when it places the sign.
								if(sign.getLine(3).contains("§30oo")){
									sign.setLine(3, "§3o0o");
								}else if(sign.getLine(3).contains("§3o0o")){
									sign.setLine(3, "§3oo0");
								}else{
									sign.setLine(3, "§30oo");
								}
								// update() pushes the changed line to the block in the world;
								// without it the edit stays only on this BlockState.
								sign.update();
							}

						}
					}

					if(Files.getConfig().isEnabled("Command.Timelapse")){
						for(Player all : Bukkit.getOnlinePlayers()){
							if(Timelapse.timelapseCommand.containsKey(all.getName())){
								Actionbar.sendActionBar(all, Messages.get(all, "nextTimelapse"));
							}
						}
					}

					if(Files.getConfig().isEnabled("UseParticleWand") && Worldedit.isInstalled()){
						for(Player all : Bukkit.getOnlinePlayers()){
							if(Files.getUsers(all.getName()).isEnabled(all.getName(), "Particlewand")){
								// Every location in the player's selected region gets one flame
								// particle, sent only to that player. Null locations are skipped.
								for(Location locs : Shapes.getLocationsFromRegion(Shapes.getSelectedRegion(all))){
									if(locs != null){
										Particles.sendToPlayer(Particles.FLAME, all, locs, 0.0f, 0.0f, 0.0f, 0.0f, 1);
									}
								}
							}
						}
					}

					seconds += 1;
					ticks = 0;

				}else{
					ticks += 1;
				}

				// Sixty once-a-second blocks roll over into minutes, and minutes is set back to 0
				// in the same run that it reaches 1.
				if(seconds == 60){
					minutes += 1;
					seconds = 0;
				}

				if(minutes == 1){
					minutes = 0;
				}

			}
		}, 100L, 1L);
	}
}
