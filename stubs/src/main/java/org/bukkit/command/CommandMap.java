/* Stand-in for Bukkit's command map (stubs/): commands by label, alias and plugin:label. */
package org.bukkit.command;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class CommandMap {
	private final Map<String, Command> knownCommands = new HashMap<>();

	public boolean register(String fallbackPrefix, Command command) {
		knownCommands.put(fallbackPrefix.toLowerCase() + ":" + command.getName().toLowerCase(), command);
		for (String alias : command.getAliases()) {
			knownCommands.putIfAbsent(alias.toLowerCase(), command);
		}
		return knownCommands.putIfAbsent(command.getName().toLowerCase(), command) == null;
	}

	public boolean dispatch(CommandSender sender, String commandLine) {
		String[] args = commandLine.split(" ");
		Command command = knownCommands.get(args[0].toLowerCase());
		// This map sends the reply itself; Bukkit's map only returns false, and the server
		// replies.
		if (command == null) {
			sender.sendMessage("Unknown command. Type \"/help\" for help.");
			return false;
		}
		command.execute(sender, args[0], Arrays.copyOfRange(args, 1, args.length));
		return true;
	}
}
