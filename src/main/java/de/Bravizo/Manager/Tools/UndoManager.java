/*
 * Restores the blocks recorded for a player, one undo step per player. matArray and dataArray are
 * keyed by player name and then by block location, so both must be filled together for the same
 * locations. undo() writes each recorded type and data byte back through Nophysics. It then
 * removes both entries, so a second call sends noUndo until new blocks are recorded.
 */
package de.Bravizo.Manager.Tools;

import de.Bravizo.Languages.Messages;
import de.Bravizo.Methods.Fastblocks.Nophysics;

import java.util.HashMap;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Player;

public class UndoManager {

	public static HashMap<String, HashMap<Location, Material>> matArray = new HashMap<String, HashMap<Location, Material>>();
	public static HashMap<String, HashMap<Location, Byte>> dataArray = new HashMap<String, HashMap<Location, Byte>>();

	public static void undo(Player p){
		if(matArray.containsKey(p.getName())){
			for(Location locs : matArray.get(p.getName()).keySet()){
				Nophysics.setBlocks(locs.getBlock(), matArray.get(p.getName()).get(locs).getId(), dataArray.get(p.getName()).get(locs), false);
			}
			p.sendMessage(Messages.get(p, "undo"));
			matArray.remove(p.getName());
			dataArray.remove(p.getName());
		}else{
			p.sendMessage(Messages.get(p, "noUndo"));
		}
	}
}
