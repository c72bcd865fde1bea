package com.sk89q.worldedit.bukkit;

// Stand-in: the WorldEdit 6 plug-in, with the commands //pos1, //pos2, //expand <n> u and //copy.

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

import com.sk89q.worldedit.LocalPlayer;
import com.sk89q.worldedit.LocalSession;
import com.sk89q.worldedit.Vector;
import com.sk89q.worldedit.WorldEdit;
import com.sk89q.worldedit.bukkit.selections.Selection;
import com.sk89q.worldedit.extent.clipboard.Clipboard;
import com.sk89q.worldedit.session.ClipboardHolder;

public class WorldEditPlugin extends JavaPlugin implements CommandExecutor {

	private final WorldEdit worldEdit = new WorldEdit();

	@Override
	public void onEnable() {
		for (String command : new String[] {"/pos1", "/pos2", "/expand", "/copy"}) {
			Bukkit.addCommand(command, this).setExecutor(this);
		}
	}

	public WorldEdit getWorldEdit() {
		return worldEdit;
	}

	public LocalPlayer wrapPlayer(Player player) {
		return new LocalPlayer(player);
	}

	public LocalSession getSession(Player player) {
		return worldEdit.getSession(wrapPlayer(player));
	}

	// Null until both positions are set.
	public Selection getSelection(Player player) {
		LocalSession session = getSession(player);
		if (session.pos1 == null || session.pos2 == null) {
			return null;
		}
		Vector min = session.pos1.getMinimum(session.pos2);
		Vector max = session.pos1.getMaximum(session.pos2);
		return new Selection(new Location(player.getWorld(), min.getX(), min.getY(), min.getZ()), new Location(player.getWorld(), max.getX(), max.getY(), max.getZ()));
	}

	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		Player player = (Player) sender;
		LocalSession session = getSession(player);
		Location loc = player.getLocation();
		Vector block = new Vector(loc.getBlockX(), loc.getBlockY(), loc.getBlockZ());
		if (command.getName().equals("/pos1")) {
			session.pos1 = block;
		} else if (command.getName().equals("/pos2")) {
			session.pos2 = block;
		} else if (session.pos1 == null || session.pos2 == null) {
			player.sendMessage("Make a region selection first.");
			return true;
		} else if (command.getName().equals("/expand") && args.length == 2 && args[1].equals("u")) {
			// The top of the selection goes up, at most to y 255.
			Vector top = session.pos1.getY() >= session.pos2.getY() ? session.pos1 : session.pos2;
			Vector raised = new Vector(top.getX(), Math.min(255, top.getY() + Integer.parseInt(args[0])), top.getZ());
			if (top == session.pos1) {
				session.pos1 = raised;
			} else {
				session.pos2 = raised;
			}
		} else if (command.getName().equals("/copy")) {
			// Unlike WorldEdit, the clipboard keeps only the two corners, not the blocks between
			// them.
			session.setClipboard(new ClipboardHolder(new Clipboard(session.pos1.getMinimum(session.pos2), session.pos1.getMaximum(session.pos2))));
		} else {
			// Other forms and directions of //expand that WorldEdit accepts get only this usage
			// line here.
			player.sendMessage("Usage: //expand <n> u");
			return true;
		}
		// Replies with the label minus its first slash plus " done.", as "pos1 done." for //pos1,
		// not with WorldEdit's own messages.
		player.sendMessage(label.substring(1) + " done.");
		return true;
	}
}
