// Stand-in for the Bukkit API: a player online in the stand-in server.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;

public class Player extends CommandSender {
	private final String name;
	private Location location;

	public Player(String name) {
		super("[" + name + "] ", false);
		this.name = name;
	}

	public Location getLocation() {
		return location;
	}

	public World getWorld() {
		return location.getWorld();
	}

	public void teleport(Location loc) {
		location = loc;
		System.out.println(name + " is at " + loc);
	}
}
