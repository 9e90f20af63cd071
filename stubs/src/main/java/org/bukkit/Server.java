// Stand-in for the Minecraft server that hosts Bukkit plugins: loads the plugin jars given
// as arguments, keeps worlds and players, and runs the lines typed at its console.
package org.bukkit;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Scanner;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Server {
	final Map<String, World> worlds = new HashMap<>();
	final Map<String, Player> players = new HashMap<>();
	public final PluginManager pluginManager = new PluginManager();
	public final CommandSender console = new CommandSender("", true);

	public Server() {
		Bukkit.server = this;
		run("world world");
	}

	public static void main(String[] args) throws Exception {
		Server server = new Server();
		for (String jar : args) {
			server.pluginManager.load(new File(jar));
		}
		Scanner in = new Scanner(System.in);
		for (String line; in.hasNextLine() && !(line = in.nextLine().trim()).equals("stop"); ) {
			try {
				server.run(line);
			} catch (RuntimeException e) {
				System.out.println("Error: " + e);
			}
		}
		server.stop();
	}

	public Player getPlayer(String name) {
		return players.get(name);
	}

	public void run(String line) {
		String[] words = line.split("\\s+");
		switch (words[0]) {
			case "world" -> worlds.put(words[1], new World(words[1]));
			case "join" -> {
				float[] facing = new float[2];
				for (int i = 6; i < words.length; i++) {
					facing[i - 6] = Float.parseFloat(words[i]);
				}
				Location at = new Location(Objects.requireNonNull(worlds.get(words[2]), "no world " + words[2]),
						Double.parseDouble(words[3]), Double.parseDouble(words[4]), Double.parseDouble(words[5]), facing[0], facing[1]);
				players.computeIfAbsent(words[1], Player::new).teleport(at);
			}
			case "op" -> players.get(words[1]).op = true;
			case "perm" -> players.get(words[1]).permissions.add(words[2]);
			case "as" -> dispatch(players.get(words[1]), Arrays.copyOfRange(words, 2, words.length));
			default -> dispatch(console, words);
		}
	}

	/** Hands a typed command to the plugin whose plugin.yml has it; shows its usage when refused. */
	private void dispatch(CommandSender sender, String[] words) {
		// Only a command's own name matches; Bukkit also accepts the aliases listed in plugin.yml
		// and the plugin-name-prefixed form.
		String label = words[0].replaceFirst("^/", ""), name = label.toLowerCase();
		for (JavaPlugin plugin : pluginManager.plugins.values()) {
			Map<String, String> command = plugin.getDescription().getCommands().get(name);
			if (command != null) {
				if (!plugin.onCommand(sender, new Command(name), label, Arrays.copyOfRange(words, 1, words.length))) {
					sender.sendMessage(command.get("usage").replace("<command>", label));
				}
				return;
			}
		}
		sender.sendMessage("Unknown command: " + label);
	}

	public void stop() {
		for (JavaPlugin plugin : pluginManager.plugins.values()) {
			plugin.onDisable();
		}
	}
}
