/*
 * Builds an item stack with the given type, amount and data value, a display name, one lore line
 * and an optional enchantment.
 */
package de.Bravizo.Methods;

import java.util.Arrays;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * 
 * This class creates items with a name and a one-line lore
 *
 */
public class Itemstacks {

	public static ItemStack create(Material mat, int amount, int data, Enchantment ench, int level, String name, String lore) {
		ItemStack stack = new ItemStack(mat, amount, (short) data);
		ItemMeta meta = stack.getItemMeta();
		meta.setDisplayName(name);
		meta.setLore(Arrays.asList(lore));
		if (ench != null) {
			// The true flag lets the level exceed the enchantment's normal maximum.
			meta.addEnchant(ench, level, true);
		}
		stack.setItemMeta(meta);
		return stack;
	}
}
