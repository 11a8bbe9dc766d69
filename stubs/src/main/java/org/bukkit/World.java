/* Stand-in for Bukkit's World (stubs/): a sound is printed with the location it plays at. */
package org.bukkit;

public class World {
	public void playSound(Location location, Sound sound, float volume, float pitch) {
		Server.print("[" + location + " sound] " + sound);
	}
}
