/* Stand-in for Bukkit's CommandSender (stubs/): the console, which has every permission, and the base of Player. */
package org.bukkit.command;

import org.bukkit.Server;

public class CommandSender {
	private final String name;

	public CommandSender(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public boolean hasPermission(String permission) {
		return true;
	}

	public void sendMessage(String message) {
		Server.print("[" + name + "] " + message);
	}
}
