package de.Bravizo;

import de.Bravizo.Api.Multiverse;
import de.Bravizo.Api.Worldedit;
import de.Bravizo.Commands.Timelapse;
import de.Bravizo.Commands.Trees;
import de.Bravizo.Commands.Listener.TreesListener;
import de.Bravizo.Commands.Listener.WorldListener;
import de.Bravizo.Files.Files;
import de.Bravizo.Files.Variables;
import de.Bravizo.Manager.Tools.TaskManager;
import de.Bravizo.System.TreeSystem;

import java.io.File;
import java.util.Random;

import org.bukkit.Bukkit;
import org.bukkit.World;
import org.bukkit.generator.ChunkGenerator;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * 
 * The plugin's start: settings, the systems that their plugins allow, listeners, commands and the
 * repeating task
 *
 */
public class Main extends JavaPlugin {

	@Override
	public void onEnable() {
		Files.getConfig().setup();
		// each system is switched off while the plugin it rests on is missing
		if (!Worldedit.isInstalled()) {
			for (String line : Variables.noWorldEdit) {
				Bukkit.getConsoleSender().sendMessage(line);
			}
			if (Files.getConfig().isEnabled("UseTreeSystem")) {
				Files.getConfig().switchSystem("UseTreeSystem");
			}
		}
		if (Multiverse.get() == null) {
			for (String line : Variables.noMultiverse) {
				Bukkit.getConsoleSender().sendMessage(line);
			}
			if (Files.getConfig().isEnabled("UseWorldSystem")) {
				Files.getConfig().switchSystem("UseWorldSystem");
			}
		}
		Files.getLocationz().setup();
		Files.getWorldSystem().reloadWorlds();
		if (Files.getConfig().isEnabled("UseTreeSystem")) {
			// the tree menu lists this folder
			new File(Worldedit.get().getDataFolder(), "schematics/trees/PACKAGES").mkdirs();
			TreeSystem.load();
		}
		Bukkit.getPluginManager().registerEvents(new TreesListener(), this);
		Bukkit.getPluginManager().registerEvents(new WorldListener(), this);
		getCommand("trees").setExecutor(new Trees());
		getCommand("world").setExecutor(new de.Bravizo.Commands.World());
		getCommand("timelapse").setExecutor(new Timelapse());
		TaskManager.start();
	}

	// an empty (void) world, as WorldSystem.createWorld asks for it with "BravizoTools:."
	@Override
	public ChunkGenerator getDefaultWorldGenerator(String worldName, String id) {
		return new ChunkGenerator() {
			@Override
			public ChunkData generateChunkData(World world, Random random, int x, int z, BiomeGrid biome) {
				return createChunkData(world);
			}
		};
	}
}
