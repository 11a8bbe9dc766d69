/* Stand-in for Bukkit's Command (stubs/). */
package org.bukkit.command;

import java.util.List;

public abstract class Command {
	private final String name;
	private final List<String> aliases;
	private String permission;

	/**
	 * Description and usage are dropped here; Bukkit keeps them on the command.
	 */
	protected Command(String name, String description, String usageMessage, List<String> aliases) {
		this.name = name;
		this.aliases = aliases;
	}

	public abstract boolean execute(CommandSender sender, String commandLabel, String[] args);

	public String getName() {
		return name;
	}

	public List<String> getAliases() {
		return aliases;
	}

	public void setPermission(String permission) {
		this.permission = permission;
	}
}
