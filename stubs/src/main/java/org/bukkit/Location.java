/* Stand-in for Bukkit's Location (stubs/): the stand-in's players stand nowhere, so it only names whose it is. */
package org.bukkit;

public class Location {
	private final String name;

	public Location(String name) {
		this.name = name;
	}

	@Override
	public String toString() {
		return name;
	}
}
