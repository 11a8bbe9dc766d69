/*
 * Gives presents to random online players. It repeats Settings.GiveOutAmount times, each time
 * getting a player from GetRandomPlayer. That player receives a newly built present and an action
 * bar, and the server is told who received it. When no player comes back, the offline message is
 * broadcast with "Everyone" as the name.
 */
package me.panda.mainP.Events;

import me.panda.mainP.MainPresents;
import me.panda.mainP.Utils.ItemPresent;
import me.panda.mainP.Utils.Messages;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class PresentSpawn {
	
	
	
	public static void PresentSpawning() {
		try {
			int giveoutamount = MainPresents.getInstance().getConfig().getInt("Settings.GiveOutAmount");
			// The loop counts from 1 up to and including the amount, so a value of 3 gives three
			// presents, and 0 or less gives none.
			for(int i = 1; i <= giveoutamount; i++) {
				Player target = GetRandomPlayer.getRandomPlayer();
				if(Bukkit.getServer().getOnlinePlayers().equals(0) || target == null) {
					Bukkit.getServer().broadcastMessage(Messages.offline.replaceAll("%player%", "Everyone"));	
				}else {
					
					ItemStack item = ItemPresent.Item();
					ItemPresent.give(target, item);
					target.updateInventory();
					Messages.sendActionBar(target);
					Bukkit.getServer().broadcastMessage(Messages.giveto.replaceAll("%player%", target.getName()));	
					
				}
			}
			
			
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	
	
	
	
	
	
	
}
