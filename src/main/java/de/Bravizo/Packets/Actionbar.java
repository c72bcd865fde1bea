package de.Bravizo.Packets;

import net.md_5.bungee.api.ChatMessageType;
import net.md_5.bungee.api.chat.TextComponent;

import org.bukkit.entity.Player;

/**
 * 
 * This class sends a text to the player's action bar
 *
 */
public class Actionbar {

	public static void sendActionBar(Player p, String text) {
		p.spigot().sendMessage(ChatMessageType.ACTION_BAR, new TextComponent(text));
	}
}
