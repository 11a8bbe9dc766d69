package me.panda.mainP.Events;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class GetRandomPlayer {

	/**
	 * Picks one online player at random, or returns null when nobody is online.
	 */
	public static Player getRandomPlayer() {
		List<Player> players = new ArrayList<>(Bukkit.getOnlinePlayers());
		if (players.isEmpty()) {
			return null;
		}
		return players.get(new Random().nextInt(players.size()));
	}

}
