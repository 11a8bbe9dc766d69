/* Stand-in for Bukkit's Enchantment (stubs/): a few enchantments, looked up by name. */
package org.bukkit.enchantments;

public enum Enchantment {
	DAMAGE_ALL;

	public static Enchantment getByName(String name) {
		try {
			return valueOf(name);
		} catch (IllegalArgumentException e) {
			return null;
		}
	}
}
