/*
 * Repeats a chat command for a player on a fixed interval until /timelapse stop. Starting stores
 * the command text and the scheduler task id under the player's name, and the repeating task reads
 * the command from the map at each run; stop clears both maps and cancels the task.
 */
package de.Bravizo.Commands;

import de.Bravizo.Files.Files;
import de.Bravizo.Files.Variables;
import de.Bravizo.Languages.Messages;

import java.util.Arrays;
import java.util.HashMap;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * 
 * The /timelapse command: the player runs a command every few seconds until it is stopped
 *
 */
public class Timelapse implements CommandExecutor {

	// player name -> command that runs while the entry stands; stop removes both entry and task
	public static HashMap<String, String> timelapseCommand = new HashMap<String, String>();
	/**
	 * Player name to the scheduler id of the repeating task, kept so that stop can cancel it.
	 */
	private static HashMap<String, Integer> tasks = new HashMap<String, Integer>();

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if (!(sender instanceof Player)) {
			return true;
		}
		final Player p = (Player) sender;
		if (args.length == 1 && args[0].equalsIgnoreCase("stop")) {
			// a running timelapse can be stopped while the setting is off
			stop(p);
			p.sendMessage(Messages.get(p, "stopTimelapse"));
		} else if (!Files.getConfig().isEnabled("Command.Timelapse")) {
			p.sendMessage(Messages.get(p, "disabled"));
		} else if (args.length >= 2 && args[0].matches("\\d+") && Integer.parseInt(args[0]) > 0) {
			// Ends any earlier timelapse first, so a new start replaces it instead of leaving two
			// tasks running.
			stop(p);
			int seconds = Integer.parseInt(args[0]);
			Files.getUsers(p.getName()).setTime(p.getName(), seconds);
			// Everything after the seconds is the command: /timelapse 5 time add 100 stores "time
			// add 100".
			timelapseCommand.put(p.getName(), String.join(" ", Arrays.copyOfRange(args, 1, args.length)));
			// 20 ticks per second: 5 seconds give 100 ticks, used as both the first delay and the
			// period.
			long ticks = seconds * 20L;
			tasks.put(p.getName(), Bukkit.getScheduler().scheduleSyncRepeatingTask(Variables.plugin, new Runnable() {
				@Override
				public void run() {
					p.performCommand(timelapseCommand.get(p.getName()));
				}
			}, ticks, ticks));
			p.sendMessage(Messages.get(p, "startTimelapse"));
		} else if (args.length == 1 && args[0].equalsIgnoreCase("help")) {
			p.sendMessage(Messages.get(p, "helpTimelapse"));
		} else {
			p.sendMessage(Messages.get(p, "usageTimelapse"));
		}
		return true;
	}

	private static void stop(Player p) {
		timelapseCommand.remove(p.getName());
		if (tasks.containsKey(p.getName())) {
			Bukkit.getScheduler().cancelTask(tasks.remove(p.getName()));
		}
	}
}
