// Stand-in for the Bukkit API: the kinds of entity a world can spawn.
package org.bukkit.entity;

public enum EntityType {
	PRIMED_TNT
}
