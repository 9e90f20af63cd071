// Stand-in for the Bukkit API: whoever types a command; as it stands, the server console.
package org.bukkit.command;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class CommandSender {
	private final String prefix;
	public boolean op;
	public final Set<String> permissions = new HashSet<>();
	public final List<String> messages = new ArrayList<>();

	public CommandSender(String prefix, boolean op) {
		this.prefix = prefix;
		this.op = op;
	}

	public void sendMessage(String text) {
		messages.add(text);
		System.out.println(prefix + text);
	}

	public boolean hasPermission(String node) {
		return op || permissions.contains(node);
	}

	public boolean isOp() {
		return op;
	}
}
