package de.Bravizo.Packets;

import de.Bravizo.Files.Files;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Scoreboard;

/**
 * 
 * This class shows the id and data of the held item in the sidebar, while the player's setting
 * "ItemIDs" is on
 *
 */
public class ItemIDsScoreboard {

	@SuppressWarnings("deprecation")
	public void set(Player p) {
		if (Files.getUsers(p.getName()).isEnabled(p.getName(), "ItemIDs")) {
			ItemStack item = p.getInventory().getItemInMainHand();
			Scoreboard board = Bukkit.getScoreboardManager().getNewScoreboard();
			Objective obj = board.registerNewObjective("ItemIDs", "dummy");
			obj.setDisplaySlot(DisplaySlot.SIDEBAR);
			obj.setDisplayName("§3Item ID");
			obj.getScore("§7" + item.getTypeId() + ":" + item.getDurability()).setScore(0);
			p.setScoreboard(board);
		} else if (p.getScoreboard().getObjective("ItemIDs") != null) {
			p.setScoreboard(Bukkit.getScoreboardManager().getMainScoreboard());
		}
	}
}
