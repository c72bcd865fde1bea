/*
 * Boots the server without Multiverse-Core and checks three things: every Variables.noMultiverse
 * line reaches the console, UseWorldSystem ends up off and UseTreeSystem stays on.
 */
package de.Bravizo;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import de.Bravizo.Files.Files;
import de.Bravizo.Files.Variables;

import java.util.Arrays;

import org.bukkit.Bukkit;
import org.junit.Test;

public class NoMultiverseTest {

	@Test
	public void startWithoutMultiverseSwitchesTheWorldSystemOff() throws Exception {
		TestServer.start(false);
		assertTrue(Bukkit.getConsoleSender().messages.containsAll(Arrays.asList(Variables.noMultiverse)));
		assertFalse(Files.getConfig().isEnabled("UseWorldSystem"));
		assertTrue(Files.getConfig().isEnabled("UseTreeSystem"));
	}
}
