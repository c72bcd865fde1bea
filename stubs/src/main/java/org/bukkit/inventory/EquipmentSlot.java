package org.bukkit.inventory;

// Stand-in: Bukkit's EquipmentSlot.

public enum EquipmentSlot {
	HAND, OFF_HAND
}
