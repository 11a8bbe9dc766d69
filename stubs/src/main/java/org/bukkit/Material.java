/* Stand-in for Bukkit's Material (stubs/): a few materials, looked up by name. */
package org.bukkit;

public enum Material {
	AIR, CHEST, DIAMOND, DIAMOND_SWORD;

	public static Material matchMaterial(String name) {
		try {
			return valueOf(name.toUpperCase().replace(' ', '_'));
		} catch (IllegalArgumentException e) {
			return null;
		}
	}
}
