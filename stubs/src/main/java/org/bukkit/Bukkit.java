// Stand-in for the Bukkit API: the static entry point to the running stand-in server.
package org.bukkit;

import org.bukkit.plugin.PluginManager;

public final class Bukkit {
	static Server server;

	public static Server getServer() {
		return server;
	}

	public static PluginManager getPluginManager() {
		return server.pluginManager;
	}

	/** The world of that name, or null when there is none. */
	public static World getWorld(String name) {
		return server.worlds.get(name);
	}
}
