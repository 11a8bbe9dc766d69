/* Stand-in for Bukkit's Sound (stubs/). */
package org.bukkit;

public enum Sound {
	ENTITY_PLAYER_LEVELUP
}
