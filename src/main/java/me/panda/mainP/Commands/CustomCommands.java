package me.panda.mainP.Commands;

import java.lang.reflect.Field;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandMap;
import org.bukkit.plugin.Plugin;

public class CustomCommands {

	/**
	 * Registers the command at runtime, without plugin.yml. The server has no getter for its command
	 * map, so its commandMap field is read by reflection.
	 */
	public static void registerCommand(Command command, Plugin plugin) throws ReflectiveOperationException {
		Field field = Bukkit.getServer().getClass().getDeclaredField("commandMap");
		field.setAccessible(true);
		((CommandMap) field.get(Bukkit.getServer())).register(plugin.getName(), command);
	}

}
