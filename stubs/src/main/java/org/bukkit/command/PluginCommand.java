package org.bukkit.command;

// Stand-in: a Bukkit PluginCommand, run by its executor.

import org.bukkit.plugin.Plugin;

public class PluginCommand extends Command {

	private final Plugin owner;
	private CommandExecutor executor;

	public PluginCommand(String name, Plugin owner) {
		super(name);
		this.owner = owner;
	}

	public void setExecutor(CommandExecutor executor) {
		this.executor = executor;
	}

	@Override
	public boolean execute(CommandSender sender, String label, String[] args) {
		// Bukkit would run the owning plug-in instead, and send the usage when false comes back.
		if (executor == null) {
			sender.sendMessage("/" + getName() + " has no executor in " + owner.getName());
			return false;
		}
		return executor.onCommand(sender, this, label, args);
	}
}
