/*
 * Bukkit listener for a tree-pasting feature. Clicks in a menu titled "§3TreeSystem" or
 * right-clicks on marker signs give the player a spectral-arrow "§3Treetool" that carries a tree
 * list name. Using that tool pastes a random WorldEdit clipboard from TreeManager at the targeted
 * block, shaped by the per-player Trees.yOffset and Trees.rotation maps. In the world
 * "BravizoTrees", players in TreeManager.move are held in place. Holding the "itemTrees" or
 * "packageTrees" item while standing on gold or emerald starts TreeManager or TreePackageManager
 * with the player's TreeManager.treeMap entry.
 */
package de.Bravizo.Commands.Listener;

import com.sk89q.worldedit.CuboidClipboard;
import com.sk89q.worldedit.EditSession;
import com.sk89q.worldedit.LocalSession;
import com.sk89q.worldedit.MaxChangedBlocksException;
import com.sk89q.worldedit.Vector;

import de.Bravizo.Api.Worldedit;
import de.Bravizo.Commands.Trees;
import de.Bravizo.Files.Files;
import de.Bravizo.Files.Variables;
import de.Bravizo.Languages.Messages;
import de.Bravizo.Manager.Trees.TreeManager;
import de.Bravizo.Manager.Trees.TreePackageManager;
import de.Bravizo.Methods.Itemstacks;
import de.Bravizo.Packets.Actionbar;
import de.Bravizo.System.TreeSystem;

import java.util.Random;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.BlockFace;
import org.bukkit.block.BlockState;
import org.bukkit.block.Sign;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.ItemStack;

/**
 * Handles the tree selection menu, the tree tool, the marker signs and the waiting area in the
 * "BravizoTrees" world. Every handler does nothing unless "UseTreeSystem" is enabled.
 */
public class TreesListener implements Listener {

	@EventHandler
	public void onInvClick(final InventoryClickEvent e) {
		if (Files.getConfig().isEnabled("UseTreeSystem")) {
			final Player p = (Player) e.getWhoClicked();
			// The title is matched with contains, so any top inventory whose title includes
			// "§3TreeSystem" is handled as the menu.
			if (p.getOpenInventory().getTopInventory().getTitle().contains("§3TreeSystem")) {
				if (p.hasPermission(Variables.permission + "Trees")) {
					if (e.getCurrentItem() != null) {
						if (e.getCurrentItem().getItemMeta() != null) {
							if (e.getCurrentItem().getItemMeta().getDisplayName() != null) {
								// Drops the first two characters of the display name, which is a
								// colour code in a name such as "§aOak", giving "Oak".
								final String tree = e
										.getCurrentItem().getItemMeta().getDisplayName().substring(2, e
												.getCurrentItem().getItemMeta().getDisplayName().length());
								if (tree.equalsIgnoreCase("Next Page")) {
									TreeSystem.openTrees2(p);
								} else {
									// Names containing "pack-" get the "PACKAGES/" prefix, so
									// "pack-forest" becomes "PACKAGES/pack-forest". The use
									// handler reads this value back from the tool as the list
									// name.
									if (tree.contains("pack-")) {
										// An occupied main hand gets the tool added elsewhere in
										// the inventory; an empty hand receives it directly.
										if (p.getInventory().getItemInMainHand() != null
												&& p.getInventory().getItemInMainHand().getType() != Material.AIR) {
											p.getInventory()
													.addItem(Itemstacks.create(Material.SPECTRAL_ARROW, 1, 0, null, 0,
															"§3Treetool", "PACKAGES/" + tree));
										} else {
											p.getInventory().setItemInMainHand(Itemstacks.create(
													Material.SPECTRAL_ARROW, 1, 0, null, 0, "§3Treetool",
													"PACKAGES/" + tree));
										}
									} else {
										if (p.getInventory().getItemInMainHand() != null
												&& p.getInventory().getItemInMainHand().getType() != Material.AIR) {
											p.getInventory().addItem(Itemstacks.create(Material.SPECTRAL_ARROW, 1, 0,
													null, 0, "§3Treetool", tree));
										} else {
											p.getInventory().setItemInMainHand(Itemstacks.create(Material.SPECTRAL_ARROW,
													1, 0, null, 0, "§3Treetool", tree));
										}
									}
									p.sendMessage(Messages.get(p, "brushTrees"));
									p.closeInventory();
								}
							}
						}
					}
					// Every click in the menu by a permitted player is cancelled, even on empty
					// slots, so no menu item can be taken out.
					e.setCancelled(true);
				} else {
					p.sendMessage(Messages.get(p, "noPermission"));
				}
			}
		}
	}

	@EventHandler
	public void onBlockBreak(final BlockBreakEvent e) {
		if (Files.getConfig().isEnabled("UseTreeSystem")) {
			final Player p = e.getPlayer();
			// Only standing signs are checked, so wall signs are not protected by this handler.
			if (e.getBlock().getType() == Material.SIGN_POST) {
				final BlockState state = e.getBlock().getState();
				if (state instanceof Sign) {
					final Sign sign = (Sign) state;
					if (sign.getLine(1).contains(Messages.get(p, "sign1Trees"))) {
						// Breaking a marker sign always needs sneaking; a sneaking player also
						// needs the Trees.create permission.
						if (!p.isSneaking()) {
							p.sendMessage(Messages.get(p, "destroyTrees"));
							e.setCancelled(true);
						} else {
							if (!p.hasPermission(Variables.permission + "Trees.create")) {
								p.sendMessage(Messages.get(p, "noPermission"));
								e.setCancelled(true);
							}
						}
					}
				}
			}
		}
	}

	@EventHandler
	public void onMove(final PlayerMoveEvent e) {
		if (Files.getConfig().isEnabled("UseTreeSystem")) {
			final Player p = e.getPlayer();
			if (p.getWorld().getName().equalsIgnoreCase("BravizoTrees")) {
				// Players waiting for tree generation are held on their current block
				if (TreeManager.move.contains(p.getName())) {
					final Location from = e.getFrom();
					final Location to = e.getTo();
					// Floored block coordinates are compared, so moving inside one block, jumping
					// or turning is allowed. For example, x 10.2 to 10.9 passes, but 10.2 to 11.0
					// teleports the player back.
					double x = Math.floor(from.getX());
					double z = Math.floor(from.getZ());
					if (Math.floor(to.getX()) != x || Math.floor(to.getZ()) != z) {
						p.teleport(from);
						Actionbar.sendActionBar(p, Messages.get(p, "waitTrees"));
					}
				}
				// Sneaking on a double slab launches the player along their view direction, scaled
				// by 6.5.
				if (p.getLocation().getBlock().getRelative(BlockFace.DOWN).getType() == Material.DOUBLE_STEP) {
					if (p.isSneaking()) {
						p.setVelocity(p.getLocation().getDirection().multiply(6.5));
					}
				}
			}
		}
	}

	@EventHandler
	public void onClick(final PlayerInteractEvent e) {
		if (Files.getConfig().isEnabled("UseTreeSystem")) {
			final Player p = e.getPlayer();
			// Interact events fire once per hand, so this check keeps the tool from acting twice
			// on a single click.
			if (e.getHand() == EquipmentSlot.HAND) {
				if (p.getInventory().getItemInMainHand() != null) {
					if (p.getInventory().getItemInMainHand().hasItemMeta()
							&& p.getInventory().getItemInMainHand().getItemMeta().hasDisplayName()) {
						if (p.getInventory().getItemInMainHand().getItemMeta().getDisplayName().contains("§3Treetool")) {
							if (p.hasPermission(Variables.permission + "Trees")) {
								// Picks one tree at random from the list named by the tool's first
								// lore line. An empty list draws 0, whose missing schematic gives
								// the help hint below.
								final int random = new Random().nextInt(Math.max(1, TreeManager
										.getTrees(p.getInventory().getItemInMainHand().getItemMeta().getLore().get(0))
										.size()));
								final CuboidClipboard clipboard = TreeManager
										.getTree(p.getInventory().getItemInMainHand().getItemMeta().getLore().get(0),
												random);
								if (clipboard != null) {
									if (Trees.yOffset.containsKey(p.getName())) {
										// Centres the clipboard horizontally using integer halves,
										// e.g. width 7 gives an x offset of -3. The height comes
										// from the player's stored yOffset, or 0 if none is
										// stored.
										clipboard.setOffset(new Vector(-(clipboard.getWidth() / 2),
												Trees.yOffset.get(p.getName()), -(clipboard.getLength() / 2)));
									} else {
										clipboard.setOffset(
												new Vector(-(clipboard.getWidth() / 2), 0, -(clipboard.getLength() / 2)));
									}
									// Rotation is turned on the first time a player uses the tool,
									// and that value is stored for later uses.
									if (!Trees.rotation.containsKey(p.getName())) {
										Trees.rotation.put(p.getName(), true);
									}
									if (Trees.rotation.get(p.getName())) {
										// A draw of 0 keeps the original facing. Draws of 1, 2 and
										// 3 rotate by 270, 180 and 90 degrees, so each facing has
										// a 1 in 4 chance.
										final int turn = new Random().nextInt(4);
										if (turn == 1) {
											clipboard.rotate2D(270);
										} else if (turn == 2) {
											clipboard.rotate2D(180);
										} else if (turn == 3) {
											clipboard.rotate2D(90);
										}
									}
									// The target is the block looked at within 100 blocks, and the
									// tree is pasted one block above it.
									final Location location = e.getPlayer().getTargetBlock(null, 100).getLocation()
											.add(0., 1., 0.);
									final LocalSession localSession = Worldedit.get().getSession(p);
									final EditSession editSession = localSession
											.createEditSession(Worldedit.get().wrapPlayer(p));
									// Applies the player's own WorldEdit mask, so the paste obeys
									// the same limits as their manual edits.
									editSession.setMask(localSession.getMask());
									try {
										// The true argument is WorldEdit's noAir flag, so air in
										// the schematic leaves existing blocks untouched.
										clipboard.paste(editSession,
												new Vector(location.getX(), location.getY(), location.getZ()), true);
									} catch (final MaxChangedBlocksException ex) {
										ex.printStackTrace();
									}
									// Storing the edit session in the player's history makes the
									// paste undoable with WorldEdit's undo. This step also runs
									// after a paste stopped by the block-change limit.
									localSession.remember(editSession);
								} else {
									p.sendMessage(Messages.get(p, "prefix") + "/trees help");
								}
								// Cancelling stops the arrow's normal use and any block
								// interaction for this click.
								e.setCancelled(true);
							} else {
								p.sendMessage(Messages.get(p, "noPermission"));
							}
						} else if (p.getInventory().getItemInMainHand().getItemMeta().getDisplayName()
								.equalsIgnoreCase(Messages.get(p, "itemTrees"))) {
							// The block under the player's feet must be gold or emerald before
							// generation starts.
							if ((p.getLocation().subtract(0., 1., 0.).getBlock().getType() == Material.GOLD_BLOCK)
									|| (p.getLocation().subtract(0., 1., 0.).getBlock()
											.getType() == Material.EMERALD_BLOCK)) {
								// Removes every sapling stack from the inventory.
								p.getInventory().remove(Material.SAPLING);
								final TreeManager tm = new TreeManager();
								tm.createTrees(p, TreeManager.treeMap.get(p.getName()));
							} else {
								p.sendMessage(Messages.get(p, "stayTrees"));
							}
						} else if (p.getInventory().getItemInMainHand().getItemMeta().getDisplayName()
								.equalsIgnoreCase(Messages.get(p, "packageTrees"))) {
							if ((p.getLocation().subtract(0., 1., 0.).getBlock().getType() == Material.GOLD_BLOCK)
									|| (p.getLocation().subtract(0., 1., 0.).getBlock()
											.getType() == Material.EMERALD_BLOCK)) {
								// Removes every chest stack from the inventory.
								p.getInventory().remove(Material.CHEST);
								final TreePackageManager tpm = new TreePackageManager();
								tpm.createPackage(p, TreeManager.treeMap.get(p.getName()));
							} else {
								p.sendMessage(Messages.get(p, "stayTrees"));
							}
						}
					}
				}
				if (e.getAction() == Action.RIGHT_CLICK_BLOCK) {
					final BlockState state = e.getClickedBlock().getState();
					if (state instanceof Sign) {
						final Sign sign = (Sign) state;
						if (sign.getLine(1).contains(Messages.get(p, "sign1Trees"))) {
							if (p.hasPermission(Variables.permission + "Trees")) {
								if (p.getInventory().getItemInMainHand() != null
										&& p.getInventory().getItemInMainHand().getType() != Material.AIR) {
									p.getInventory().addItem(Itemstacks.create(Material.SPECTRAL_ARROW, 1, 0, null, 0,
											"§3Treetool", sign.getLine(0)));
								} else {
									p.getInventory().setItemInMainHand(Itemstacks.create(Material.SPECTRAL_ARROW, 1, 0,
											null, 0, "§3Treetool", sign.getLine(0)));
								}
								p.sendMessage(Messages.get(p, "brushTrees"));
							} else {
								p.sendMessage(Messages.get(p, "noPermission"));
							}
						}
					}
				}
			}
		}
	}

}
