package org.bukkit.entity;

// Stand-in: a Bukkit Player that keeps what it was sent (messages, action bars, particles, fake
// block changes, velocity, scoreboard). move() is the host's part: a step of the client.

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.md_5.bungee.api.ChatMessageType;
import net.md_5.bungee.api.chat.BaseComponent;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.OfflinePlayer;
import org.bukkit.Particle;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerTeleportEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.util.Vector;

public class Player extends CommandSender {

	public final List<String> actionBars = new ArrayList<>();
	public final List<Location> particles = new ArrayList<>();
	public final Map<Location, Material> blockChanges = new HashMap<>();
	private final PlayerInventory inventory = new PlayerInventory();
	private final Spigot spigot = new Spigot();
	private Location location;
	private InventoryView view;
	private boolean sneaking;
	private String locale = "en_US";
	private Vector velocity = new Vector(0, 0, 0);
	private Scoreboard scoreboard = Bukkit.getScoreboardManager().getMainScoreboard();

	public class Spigot {

		public void sendMessage(ChatMessageType type, BaseComponent... components) {
			if (type == ChatMessageType.ACTION_BAR) {
				actionBars.add(BaseComponent.toPlainText(components));
			} else {
				Player.this.sendMessage(BaseComponent.toPlainText(components));
			}
		}
	}

	public Player(String name, Location location) {
		super(name);
		this.location = location.clone();
		closeInventory();
	}

	public UUID getUniqueId() {
		return new OfflinePlayer(getName()).getUniqueId();
	}

	public Location getLocation() {
		return location.clone();
	}

	public World getWorld() {
		return location.getWorld();
	}

	// The host's part: a step fires the move event; a cancel or a teleport in a handler stops it.
	public void move(Location to) {
		Location before = location;
		PlayerMoveEvent event = new PlayerMoveEvent(this, getLocation(), to.clone());
		Bukkit.getPluginManager().callEvent(event);
		if (!event.isCancelled() && location == before) {
			location = to.clone();
		}
	}

	public boolean teleport(Location to) {
		PlayerTeleportEvent event = new PlayerTeleportEvent(this, getLocation(), to.clone());
		Bukkit.getPluginManager().callEvent(event);
		if (event.isCancelled()) {
			return false;
		}
		location = to.clone();
		return true;
	}

	public boolean isSneaking() {
		return sneaking;
	}

	public void setSneaking(boolean sneaking) {
		this.sneaking = sneaking;
	}

	public String getLocale() {
		return locale;
	}

	public void setLocale(String locale) {
		this.locale = locale;
	}

	public PlayerInventory getInventory() {
		return inventory;
	}

	public InventoryView getOpenInventory() {
		return view;
	}

	public InventoryView openInventory(Inventory inventory) {
		view = new InventoryView(this, inventory);
		return view;
	}

	public void closeInventory() {
		view = new InventoryView(this, new Inventory(5, "container.crafting"));
	}

	// A text that starts with "/" is a command, as on a server.
	public void chat(String message) {
		if (message.startsWith("/")) {
			performCommand(message.substring(1));
		} else {
			for (Player player : Bukkit.getOnlinePlayers()) {
				player.sendMessage("<" + getName() + "> " + message);
			}
		}
	}

	public boolean performCommand(String command) {
		return Bukkit.dispatchCommand(this, command);
	}

	// The first block that is not air along the view from eye height, or the last one in reach.
	public Block getTargetBlock(Set<Material> transparent, int maxDistance) {
		Location eye = getLocation().add(0, 1.62, 0);
		Vector step = eye.getDirection().multiply(0.05);
		Block block = eye.getBlock();
		// The transparent set is ignored here: only AIR is passed through, unlike Bukkit, which
		// lets every material in that set through.
		for (int i = 0; i < maxDistance * 20 && block.getType() == Material.AIR; i++) {
			block = eye.add(step.getX(), step.getY(), step.getZ()).getBlock();
		}
		return block;
	}

	public void sendBlockChange(Location location, Material material, byte data) {
		// Only the block's location and material are recorded, and the data byte is ignored;
		// unlike Bukkit, nothing is sent to the client.
		blockChanges.put(location.getBlock().getLocation(), material);
	}

	public void spawnParticle(Particle particle, Location location, int count, double offsetX, double offsetY, double offsetZ, double extra) {
		// Only the location is recorded; the particle type, count, offsets and extra are ignored,
		// and nothing is shown as in Bukkit.
		particles.add(location.clone());
	}

	public Vector getVelocity() {
		return velocity;
	}

	public void setVelocity(Vector velocity) {
		// The velocity is only stored and never moves the player, unlike Bukkit.
		this.velocity = velocity;
	}

	public Scoreboard getScoreboard() {
		return scoreboard;
	}

	public void setScoreboard(Scoreboard scoreboard) {
		this.scoreboard = scoreboard;
	}

	public Spigot spigot() {
		return spigot;
	}
}
