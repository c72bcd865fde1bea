/*
 * Spawns particles that only the given player sees; sendToPlayer passes the amount before the
 * offsets, the order Player.spawnParticle takes them.
 */
package de.Bravizo.Packets;

import org.bukkit.Location;
import org.bukkit.Particle;
import org.bukkit.entity.Player;

/**
 * 
 * This class shows particles to one player only
 *
 */
public class Particles {

	public static final Particle FLAME = Particle.FLAME;

	public static void sendToPlayer(Particle kind, Player p, Location loc, float offX, float offY, float offZ, float speed, int amount) {
		p.spawnParticle(kind, loc, amount, offX, offY, offZ, speed);
	}
}
