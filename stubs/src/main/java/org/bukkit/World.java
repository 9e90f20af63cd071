// Stand-in for the Bukkit API: a world that keeps and prints what happens in it.
package org.bukkit;

import java.util.ArrayList;
import java.util.List;
import org.bukkit.entity.EntityType;

public class World {
	private final String name;
	private int spawnX, spawnY = 64, spawnZ;
	public final List<String> events = new ArrayList<>();

	public World(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public Location getSpawnLocation() {
		return new Location(this, spawnX, spawnY, spawnZ, 0, 0);
	}

	public void setSpawnLocation(int x, int y, int z) {
		spawnX = x;
		spawnY = y;
		spawnZ = z;
		record("spawn set to " + getSpawnLocation());
	}

	/**
	 * Only records the explosion; in Bukkit it also damages nearby blocks and entities.
	 */
	public void createExplosion(Location loc, float power) {
		record("explosion of power " + power + " at " + loc);
	}

	public void spawnEntity(Location loc, EntityType type) {
		record("spawned " + type + " at " + loc);
	}

	private void record(String event) {
		events.add(event);
		System.out.println(event);
	}
}
