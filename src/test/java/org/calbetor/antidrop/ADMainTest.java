/*
 * Runs the plugin named in plugin.yml on the stub Server, with a fresh temporary plugins folder
 * for each test. It fires join and drop events, dispatches commands, and then checks drop results,
 * the contents of players.yml and the messages each sender recorded. The reload helper appends
 * YAML to config.yml and sends the reload command as the console, so a test can change settings
 * partway through.
 */
package org.calbetor.antidrop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;
import java.util.Arrays;

import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.ItemStack;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ADMainTest{
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	private Server server;
	private CommandSender console = new CommandSender("Console", "antidrop.reload");
	private Player steve = new Player("Steve", "antidrop.use", "antidrop.toggle");
	private Player alex = new Player("Alex");
	private ItemStack sword = new ItemStack(Material.DIAMOND_SWORD, 0, null, null);
	@Before
	public void enable() throws Exception{
		server = new Server(folder.getRoot());
	}
	private File file(String name){
		return new File(folder.getRoot(), "AntiDrop/"+name);
	}
	private void reload(String yaml) throws Exception{
		// APPEND without CREATE throws when config.yml is missing, so the file must already exist
		// after enable.
		Files.write(file("config.yml").toPath(), yaml.getBytes(), StandardOpenOption.APPEND);
		server.dispatchCommand(console, "antidrop reload");
	}
	private boolean dropBow(String name, String lore, String enchant) throws Exception{
		return server.drop(steve, new ItemStack(Material.BOW, 0, name, Arrays.asList(lore), enchant));
	}
	@Test
	public void enableJoinAndCommands() throws Exception{
		assertTrue(file("players.yml").exists());
		server.callEvent(new PlayerJoinEvent(steve));
		server.dispatchCommand(steve, "antidrop");
		server.callEvent(new PlayerJoinEvent(steve));
		assertTrue(new String(Files.readAllBytes(file("players.yml").toPath())).contains(steve.getUniqueId()+": false"));
		assertEquals("§c[AntiDrop] §7AntiDrop is §edisabled", steve.messages.get(0));
		assertTrue(server.drop(steve, sword));
		// Single-quoted YAML keeps backslash-n as two characters, yet Alex's expected text holds a
		// real line break, so the plugin turns that pair into a newline and {PREFIX} into the
		// prefix.
		reload("no-permission: '{PREFIX}\\n'\n");
		assertEquals("§c[AntiDrop] Configuration reloaded", console.messages.get(0));
		server.dispatchCommand(alex, "antidrop");
		server.dispatchCommand(alex, "antidrop reload");
		assertEquals(Arrays.asList("§c[AntiDrop] \n", "§c[AntiDrop] \n"), alex.messages);
	}
	@Test
	public void guardedTypeDropsOnlyOnASecondTryWithinTheDelay() throws Exception{
		// Steve's first sword drop is held back, a drop already cancelled elsewhere stays
		// cancelled, the next try goes through, and the try after that is held back again.
		assertFalse(server.drop(steve, sword));
		assertTrue(server.callEvent(new PlayerDropItemEvent(steve, sword){{setCancelled(true);}}).isCancelled());
		assertTrue(server.drop(steve, sword));
		assertFalse(server.drop(steve, sword));
		assertTrue(steve.messages.get(1).endsWith("dropped."));
		// Dirt is not guarded, and Alex, who lacks antidrop.use, is never held back.
		assertTrue(server.drop(steve, new ItemStack(Material.DIRT, 0, null, null)));
		assertTrue(server.drop(alex, sword));
		// With a zero delay the retry no longer falls inside the window, so it is refused.
		reload("drop-delay: 0\n");
		assertFalse(server.drop(steve, sword));
	}
	@Test
	public void specificItemIsGuardedOnlyWhenAllItsPartsMatch() throws Exception{
		reload("specific-items: {BOW: {name: '&6B', enchants: ['LUCK:1'], lore: ['&7L']}}\n");
		// Each of the first three bows differs from the configured one in a single part and drops
		// freely; '&6B' in the config matches '§6B'.
		assertTrue(dropBow("§6C", "§7L", "LUCK:1"));
		assertTrue(dropBow("§6B", "§7L", "LUCK:2"));
		assertTrue(dropBow("§6B", "§7M", "LUCK:1"));
		assertFalse(dropBow("§6B", "§7L", "LUCK:1"));
	}
}
