/* Stand-in for Bukkit's World (stubs/): a sound or a dropped item is printed with the location it is at. */
package org.bukkit;

import org.bukkit.inventory.ItemStack;

public class World {
	public void playSound(Location location, Sound sound, float volume, float pitch) {
		Server.print("[" + location + " sound] " + sound);
	}

	public void dropItemNaturally(Location location, ItemStack item) {
		Server.print("[" + location + " drop] " + item);
	}
}
