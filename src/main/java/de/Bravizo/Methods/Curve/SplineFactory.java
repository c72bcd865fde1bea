/*
 * Draws a curve or a straight line of blocks for a player, either by changing the world or by
 * sending fake block changes to that player only. Each instance holds one player's three control
 * points: addLocation fills them in rotation and isReady reports when all three are set, after
 * which createCurve or sendCurve can run. The static curves list lets getCurveByPlayer find a
 * player's instance. The static cache keeps, per player name, the blocks from the last draw so
 * that sendUndo can show their real state again.
 */
package de.Bravizo.Methods.Curve;

import de.Bravizo.Manager.Tools.UndoManager;
import de.Bravizo.Methods.Fastblocks.Nophysics;

import java.util.ArrayList;
import java.util.HashMap;

import net.minecraft.server.v1_12_R1.Vector3f;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;

public class SplineFactory {
	
	/**
	 * Every constructed instance adds itself here, and getCurveByPlayer scans it in insertion
	 * order.
	 */
	public static ArrayList<SplineFactory> curves;
	private Player player;
	private Location loc1;
	private Location loc2;
	private Location loc3;
	private int timer;
	
	/*
	 * CACHING CURVES FOR UNDO
	 */
	private static HashMap<String, ArrayList<Block>> cache;
	
	static {
		 curves = new ArrayList<>();
		 cache = new HashMap<String, ArrayList<Block>>();
	}
	
	public SplineFactory(Player player, Location loc1, Location loc2, Location loc3){
		this.player = player;
		this.loc1 = loc1;
		this.loc2 = loc2;
		this.loc3 = loc3;
		timer = 1;
		curves.add(this);
	}
	
	public Player getPlayer() {
		return player;
	}

	public Location getLoc1() {
		return loc1;
	}

	public void setLoc1(Location loc1) {
		this.loc1 = loc1;
	}

	public Location getLoc2() {
		return loc2;
	}

	public void setLoc2(Location loc2) {
		this.loc2 = loc2;
	}

	public Location getLoc3() {
		return loc3;
	}

	public void setLoc3(Location loc3) {
		this.loc3 = loc3;
	}
	
	public int getTimer(){
		return timer;
	}
	
	public void setTimer(int timer){
		this.timer = timer;
	}
	
	/**
	 * Players are compared by reference; the first matching instance is returned, or null when the
	 * player has none.
	 */
	public static SplineFactory getCurveByPlayer(Player p){
		for(SplineFactory c : curves){
			if(c.getPlayer() == p){
				return c;
			}
		}
		return null;
	}
	
	/**
	 * Starting from timer 1, the point goes to loc2 (timer becomes 2), then to loc3 (timer 3),
	 * then to loc1 (back to 1), so a fresh instance overwrites loc2 first. Any other timer value
	 * changes nothing and is returned unchanged.
	 */
	public int addLocation(Location loc){
		if(timer == 3){
			this.loc1 = loc;
			timer = 1;
		}else if(timer == 1){
			this.loc2 = loc;
			timer = 2;
		}else if(timer == 2){
			this.loc3 = loc;
			timer = 3;
		}else{
			System.out.println("ERROR!");
		}
		return timer;
	}
	
	public boolean isReady(){
		if(loc1 != null && loc2 != null && loc3 != null){
			return true;
		}
		return false;
	}
	
	/**
	 * The spline through the three points is sampled in steps of 0.00002, about 50,000 samples,
	 * and points above Y 256 are skipped. The first pass records each block's type and data before
	 * the second pass overwrites them, so a block sampled many times keeps its original state in
	 * the undo maps.
	 */
	public void createCurve(Player p, Material mat, int data){
		ArrayList<Block> list = new ArrayList<>();
		HashMap<Location, Material> matMap = new HashMap<Location, Material>();
		HashMap<Location, Byte> dataMap = new HashMap<Location, Byte>();
		Spline3D spline = new Spline3D(loc1.getWorld());
		spline.addPoint(new Vector3f((float) loc1.getX(), (float) loc1.getY(), (float) loc1.getZ()));
		spline.addPoint(new Vector3f((float) loc2.getX(), (float) loc2.getY(), (float) loc2.getZ()));
		spline.addPoint(new Vector3f((float) loc3.getX(), (float) loc3.getY(), (float) loc3.getZ()));
		spline.calcSpline();
		for(float c = 0; c < 1.0F; c+=0.00002F){
			Vector3f vec = spline.getPoint(c);
			Location loc = new Location(spline.world, vec.getX(), vec.getY(), vec.getZ());
			if(loc.getY() <= 256){
				list.add(loc.getBlock());
				matMap.put(loc.getBlock().getLocation(), loc.getBlock().getType());
				dataMap.put(loc.getBlock().getLocation(), loc.getBlock().getData());
			}
		}
		for(float d = 0; d < 1.0F; d+=0.00002F){
			Vector3f vec = spline.getPoint(d);
			Location loc = new Location(spline.world, vec.getX(), vec.getY(), vec.getZ());
			if(loc.getY() <= 256){
				Nophysics.setBlocks(loc.getBlock(), mat.getId(), (byte) data, false);
			}
		}
		// An earlier undo record for this player name is replaced, so only the latest draw is
		// kept.
		UndoManager.matArray.put(p.getName(), matMap);
		UndoManager.dataArray.put(p.getName(), dataMap);
		cache.put(p.getName(), list);
	}
	
	/**
	 * Uses the same sampling as createCurve, but only p's view changes, so the undo maps are left
	 * alone.
	 */
	public void sendCurve(Player p, Material mat, int data){
		ArrayList<Block> list = new ArrayList<>();
		Spline3D spline = new Spline3D(loc1.getWorld());
		spline.addPoint(new Vector3f((float) loc1.getX(), (float) loc1.getY(), (float) loc1.getZ()));
		spline.addPoint(new Vector3f((float) loc2.getX(), (float) loc2.getY(), (float) loc2.getZ()));
		spline.addPoint(new Vector3f((float) loc3.getX(), (float) loc3.getY(), (float) loc3.getZ()));
		spline.calcSpline();
		for(float d = 0; d < 1.0F; d+=0.00002F){
			Vector3f vec = spline.getPoint(d);
			Location loc = new Location(spline.world, vec.getX(), vec.getY(), vec.getZ());
			if(loc.getY() <= 256){
				list.add(loc.getBlock());
				p.sendBlockChange(loc, mat, (byte) data);
			}
		}
		cache.put(p.getName(), list);
	}
	
	/**
	 * Both endpoints must be at Y 256 or below; otherwise no block changes and the stored lists
	 * are empty. Each block's old type and data are recorded before it is set.
	 */
	public static void createDirectLine(Player p, Location loc1, Location loc2, Material mat, int data){
		ArrayList<Block> list = new ArrayList<>();
		HashMap<Location, Material> matMap = new HashMap<Location, Material>();
		HashMap<Location, Byte> dataMap = new HashMap<Location, Byte>();
		Splines curve = new Splines(loc1, loc2);
		for(Block b : curve){
			if((loc1.getY() <= 256) && (loc2.getY() <= 256)){
				matMap.put(b.getLocation(), b.getType());
				dataMap.put(b.getLocation(), b.getData());
				list.add(b);
				b.setType(mat);
				b.setData((byte) data);
			}
		}
		UndoManager.matArray.put(p.getName(), matMap);
		UndoManager.dataArray.put(p.getName(), dataMap);
		cache.put(p.getName(), list);
	}
	
	public static void sendDirectLine(Player p, Location loc1, Location loc2, Material mat, int data){
		ArrayList<Block> list = new ArrayList<>();
		Splines curve = new Splines(loc1, loc2);
		for(Block b : curve){
			if((loc1.getY() <= 256) && (loc2.getY() <= 256)){
				list.add(b);
				p.sendBlockChange(b.getLocation(), mat, (byte) data);
			}
		}
		cache.put(p.getName(), list);
	}
	
	/**
	 * Each cached block's current server-side type and data are sent again, which replaces a
	 * preview from sendCurve or sendDirectLine in p's view. When p has no cache entry, nothing
	 * happens.
	 */
	public static void sendUndo(Player p){
		if(cache.containsKey(p.getName())){
			for(Block b : cache.get(p.getName())){
				p.sendBlockChange(b.getLocation(), b.getType(), b.getData());
			}
		}else{
			return;
		}
	}
}
