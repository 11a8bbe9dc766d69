/* Stand-in for the Vault plugin (stubs/): an economy that keeps balances in memory and refuses a negative deposit. */
package net.milkbowl.vault;

import java.util.HashMap;
import java.util.Map;

import net.milkbowl.vault.economy.Economy;
import net.milkbowl.vault.economy.EconomyResponse;

import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class Vault extends JavaPlugin implements Economy {
	private final Map<String, Double> balances = new HashMap<>();

	@Override
	public void onEnable() {
		getServer().getServicesManager().register(Economy.class, this);
	}

	@Override
	public EconomyResponse depositPlayer(Player player, double amount) {
		if (amount < 0) {
			return new EconomyResponse(false);
		}
		balances.merge(player.getName(), amount, Double::sum);
		return new EconomyResponse(true);
	}

	public double getBalance(String name) {
		return balances.getOrDefault(name, 0.0);
	}
}
