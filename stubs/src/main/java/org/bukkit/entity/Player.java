/* Stand-in for Bukkit's Player (stubs/): an op has every permission, any other player none. */
package org.bukkit.entity;

import net.md_5.bungee.api.ChatMessageType;
import net.md_5.bungee.api.chat.BaseComponent;

import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public class Player extends CommandSender {
	public boolean op;
	private String displayName;
	private final PlayerInventory inventory = new PlayerInventory();

	public Player(String name) {
		super(name);
	}

	@Override
	public boolean hasPermission(String permission) {
		// Only op decides here; Bukkit also grants permissions that default to true and those set
		// by plugins.
		return op;
	}

	public String getDisplayName() {
		return displayName == null ? getName() : displayName;
	}

	public void setDisplayName(String name) {
		displayName = name;
	}

	public PlayerInventory getInventory() {
		return inventory;
	}

	public ItemStack getItemInHand() {
		return inventory.getItemInHand();
	}

	/**
	 * Does nothing here; Bukkit resends the inventory to the client.
	 */
	public void updateInventory() {
	}

	public World getWorld() {
		return new World();
	}

	public Location getLocation() {
		return new Location(getName());
	}

	public Spigot spigot() {
		return new Spigot();
	}

	public class Spigot {
		public void sendMessage(ChatMessageType type, BaseComponent... components) {
			Server.print("[" + getName() + " " + type + "] " + BaseComponent.toLegacyText(components));
		}
	}
}
