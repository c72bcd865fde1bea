package org.bukkit.enchantments;

// Stand-in: Bukkit's Enchantment, a type that ItemMeta keeps.

public class Enchantment {
}
