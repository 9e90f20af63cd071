package com.gmail.poikilotherm383;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class JustSpawnTest {
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	private Server server;

	@BeforeEach
	void start() throws Exception {
		// The saved facing lives in this file, so deleting it keeps one test's setspawn out of the
		// next test.
		new File("plugins/JustSpawn/config.yml").delete();
		System.setOut(new PrintStream(out, true));
		boot("world nether", "join alice world -3.6 70.2 5.5 90.5 12.25", "join bob nether -1.5 2 3 -45 -5");
	}

	private void boot(String... lines) throws Exception {
		// Each new Server replaces the static Bukkit.server, so spawn() and the plugin see only
		// this boot's worlds and players.
		server = new Server();
		server.pluginManager.load(new File("target/classes")); // as the server loads a jar
		run(lines);
	}

	private void run(String... lines) {
		for (String line : lines) {
			server.run(line);
		}
	}

	// The last message to a player, or to the console when null, without colour codes.
	private String told(String player) {
		CommandSender sender = player == null ? server.console : server.getPlayer(player);
		// Drops each § together with the code character after it, so "§cNo" reads "No"; get throws
		// when the sender has no messages yet.
		return sender.messages.get(sender.messages.size() - 1).replaceAll("\u00a7.", "");
	}

	private String at(String player) {
		return server.getPlayer(player).getLocation().toString();
	}

	private static String spawn(String world) {
		return Bukkit.getWorld(world).getSpawnLocation().toString();
	}

	@Test
	void fractionalFacingSurvivesARestart() throws Exception {
		run("perm alice js.set", "as alice setspawn");
		server.stop();
		// The rebooted world's spawn is 0, 64, 0 again and alice rejoins facing 0/0, so the
		// 90.5/12.25 she ends with can only come from the config.yml saved before stop.
		boot("join alice world 9 9 9", "perm alice js.spawn", "as alice spawn");
		assertEquals("world 0.0, 64.0, 0.0 yaw 90.5 pitch 12.25", at("alice"));
		assertTrue(out.toString().contains("[JustSpawn] INFO: JustSpawn version 1.0 has been enabled."));
		assertTrue(out.toString().contains("[JustSpawn] INFO: JustSpawn has been disabled."));
	}

	@Test
	void spawnFacesTheSavedWay() {
		run("as alice spawn");
		assertEquals("You don't have permission to perform this action.", told("alice"));
		run("spawn");
		assertEquals("You must be a player to perform this action.", told(null));
		run("perm alice js.spawn", "perm bob js.set", "as bob setspawn", "as alice spawn");
		// Alice gets world's untouched spawn but bob's facing, which he saved while standing in
		// nether, so one saved facing serves every world.
		assertEquals("world 0.0, 64.0, 0.0 yaw -45.0 pitch -5.0", at("alice"));
	}

	@Test
	void spawnOtherUsesThatPlayersWorld() {
		run("spawn bob");
		assertEquals("nether 0.0, 64.0, 0.0 yaw 0.0 pitch 0.0", at("bob"));
		assertEquals("Player bob has been teleported to spawn.", told(null));
		run("spawn carol");
		assertEquals("Player carol is not online.", told(null));
		run("spawn bob alice");
		assertEquals("Too many arguments.", told(null));
		run("perm alice js.spawn", "as alice spawn bob");
		assertEquals("You don't have permission to perform this action.", told("alice"));
	}

	@Test
	void setspawnUsesTheFloorBlock() {
		run("as alice setspawn");
		assertEquals("You do not have permission to perform this action.", told("alice"));
		run("setspawn");
		assertEquals("You must be a player to perform this action.", told(null));
		run("perm alice js.set", "as alice setspawn");
		// The spawn block is found by flooring, not truncation: -3.6 gives -4, 70.2 gives 70 and
		// 5.5 gives 5; World stores no facing, so it reads 0/0.
		assertEquals("world -4.0, 70.0, 5.0 yaw 0.0 pitch 0.0", spawn("world"));
		assertEquals("World world's spawn has been set to -4, 70, 5.", told("alice"));
	}

	@Test
	void setspawnOtherUsesThatPlayersWorldBlockAndFacing() {
		run("perm alice js.set", "as alice setspawn bob", "spawn bob");
		// Bob's position floors from -1.5, 2, 3 to the block -2, 2, 3 in his own world, nether,
		// and his facing -45/-5 is saved.
		assertEquals("nether -2.0, 2.0, 3.0 yaw -45.0 pitch -5.0", at("bob"));
		assertEquals("world 0.0, 64.0, 0.0 yaw 0.0 pitch 0.0", spawn("world"));
		run("as alice setspawn carol");
		assertEquals("Player carol is not online.", told("alice"));
		run("as bob setspawn alice");
		assertEquals("You don't have permission to perform this action.", told("bob"));
	}

	@Test
	void setspawnWorldKeepsTheFacing() {
		run("perm alice js.set", "as alice setspawn", "setspawn nether 7 -8 9");
		assertEquals("World nether's spawn has been set to 7, -8, 9.", told(null));
		run("spawn bob");
		// The typed block is used, but the facing stays 90.5/12.25, as saved by alice's setspawn
		// earlier.
		assertEquals("nether 7.0, -8.0, 9.0 yaw 90.5 pitch 12.25", at("bob"));
		run("setspawn nether 7 8.5 9");
		assertEquals("Arguments 2, 3, and 4 must be integers.", told(null));
		run("setspawn nowhere 7 8 9");
		assertEquals("Invalid world name.", told(null));
		assertTrue(out.toString().contains("[JustSpawn] SEVERE: A player attempted"));
		run("as bob setspawn nether 7 8 9");
		assertEquals("You don't have permission to perform this action.", told("bob"));
		// Per these tests, setspawn takes only zero, one or four arguments; two, three and five
		// are refused.
		for (String line : new String[] {"setspawn a b", "setspawn a b c", "setspawn a b c d e"}) {
			run(line);
			assertEquals("Incorrect number of arguments.", told(null));
		}
	}
}
