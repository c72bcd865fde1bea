package org.bukkit.inventory;

// Stand-in: a Bukkit PlayerInventory: 36 slots, the off hand and the held slot.

import org.bukkit.Material;

public class PlayerInventory extends Inventory {

	private ItemStack offHand;
	private int heldSlot;

	public PlayerInventory() {
		super(36, "container.inventory");
	}

	public ItemStack getItemInMainHand() {
		return getItem(heldSlot) == null ? new ItemStack(Material.AIR) : getItem(heldSlot);
	}

	public void setItemInMainHand(ItemStack item) {
		setItem(heldSlot, item);
	}

	public ItemStack getItemInOffHand() {
		return offHand == null ? new ItemStack(Material.AIR) : offHand;
	}

	public void setItemInOffHand(ItemStack item) {
		offHand = item;
	}

	public int getHeldItemSlot() {
		return heldSlot;
	}

	public void setHeldItemSlot(int slot) {
		// Any slot is accepted, while Bukkit rejects one outside 0 to 8.
		heldSlot = slot;
	}
}
