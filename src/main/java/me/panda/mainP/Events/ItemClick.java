/*
 * Opens a present when a player right-clicks air while holding exactly one item of the configured
 * present material whose display name matches Messages.presentname. A reward key is picked at
 * random from Settings.Items.Rewards. Its type field chooses between building an item, depositing
 * money through the Vault economy, or dispatching a command. The held present is removed only once
 * the reward step finishes without throwing. Each failure is logged through Messages.severe.
 */
package me.panda.mainP.Events;

import java.util.ArrayList;
import java.util.Random;

import me.panda.mainP.MainPresents;
import me.panda.mainP.Utils.ItemPresent;
import me.panda.mainP.Utils.Messages;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemClick implements Listener {

	@EventHandler
	private void playerInteractEvent(PlayerInteractEvent event) {
		Player player = event.getPlayer();
		ItemStack item = player.getItemInHand();
		// If the configured name matches no material, matchMaterial yields null and every click
		// leaves at the guard below.
		Material presentmaterial = Material.matchMaterial(MainPresents.getInstance().getConfig().getString("Settings.Items.Present.item"));
		Random randomnum = new Random();
		int number = 0;
		// The lore holds at most the one line read from the reward's lore key.
		ArrayList<String> lore = new ArrayList<>();
		
		FileConfiguration config = MainPresents.getInstance().getConfig();
		
		
		try {
			
			// This cheap guard runs first, so clicks with ordinary items leave at once;
			// hasItemMeta is tested before getItemMeta is read.
			if (item.getType() != presentmaterial || !item.hasItemMeta()
					|| !Messages.presentname.equals(item.getItemMeta().getDisplayName())) {
				return;
			}
			
			
			
			if (player.hasPermission("presents.click")) {

				if (event.getAction() ==  Action.RIGHT_CLICK_AIR) {

					// The later removeItem call takes away as many items as the held stack holds,
					// so a stack of three would be used up whole for a single reward.
					if (player.getItemInHand().getAmount() != 1) {
						player.sendMessage(Messages.oneitem);
						return;
					}
					
					
					ArrayList<String> Rewards = new ArrayList<String>();
					
					// If the Rewards section is missing, this throws a NullPointerException, which
					// the outer catch turns into the error message.
					for(String items : config.getConfigurationSection("Settings.Items.Rewards").getKeys(false)) {
						Rewards.add(items);
					}
					
					
				    if(Rewards != null && Rewards.size() != 0) {
				    	
				    	// nextInt gives an index from 0 to size minus 1, so with three reward keys
				    	// each has a one-in-three chance.
				    	number = randomnum.nextInt(Rewards.size());
				    	String newReward = Rewards.get(number);
				    	String path = "Settings.Items.Rewards." + newReward;
				    	// The sound plays before the reward type is checked, so it also plays when
				    	// the reward then fails.
				    	player.getWorld().playSound(player.getLocation(), Sound.ENTITY_PLAYER_LEVELUP, 1, 2);
				    	
				    	// The type is compared without regard to case, so "Item" and "ITEM" both
				    	// select this branch.
				    	if(config.getString(path + ".type").equalsIgnoreCase("item")) {

							try {

								int rewardamount = config.getInt(path + ".amount");
								ItemStack rewarditem = new ItemStack(
										Material.matchMaterial(config.getString(path + ".item")), rewardamount);

								ItemMeta meta = rewarditem.getItemMeta();

								// The name is optional: a missing name makes the color translation
								// throw, which is swallowed, and the item keeps its default name.
								try {
									meta.setDisplayName(ChatColor.translateAlternateColorCodes('&',
											config.getString(path + ".name")));
								} catch (Exception e) {

								}
								try {
									// Gets all possible enchants
									ArrayList<String> Enchantments = new ArrayList<String>();

									// Each key is looked up as a Bukkit enchantment name and its
									// value becomes the level, so DAMAGE_ALL: 5 adds level 5. A
									// missing enchants section throws here, which is swallowed,
									// leaving the item without enchantments.
									for (String enchant : config.getConfigurationSection(path + ".enchants")
											.getKeys(false)) {
										Enchantments.add(enchant);
									}

									if (Enchantments != null || Enchantments.size() > 0) {

										for (int i = 0; i < Enchantments.size(); i++) {

											int level = config
													.getInt(path + ".enchants." + Enchantments.get(i));
											Enchantment enchantment = Enchantment.getByName(Enchantments.get(i));
											if (enchantment == null) {
												Messages.severe("Invalid enchantment found in Config at: " + path + ".enchants." + Enchantments.get(i));
												continue;
											}
											// Passing true skips the level cap, so levels above
											// the vanilla maximum are kept.
											meta.addEnchant(enchantment, level, true);

										}

									}

								} catch (Exception e) {

								}
								try {
									// The lore is optional in the same way as the name: a missing
									// value is swallowed and the item gets no lore.
									lore.add(ChatColor.translateAlternateColorCodes('&', config.getString(path + ".lore")));
									meta.setLore(lore);
									
								}catch (Exception e) {
									
								}

								// getItemMeta returns a copy, so the name, enchantments and lore
								// take effect only once the meta is written back here.
								rewarditem.setItemMeta(meta);

								ItemPresent.give(player, rewarditem);
								// The guard above ensures the held stack is a single present, so
								// exactly one is removed.
								player.getInventory().removeItem(player.getInventory().getItemInHand());
								player.updateInventory();
								
								
								player.sendMessage(Messages.messages(ChatColor.translateAlternateColorCodes('&', config.getString(path + ".message"))));
								// In the broadcast, %player% becomes the player's display name.
								Bukkit.getServer().broadcastMessage(Messages.messages(ChatColor.translateAlternateColorCodes('&', config.getString(path + ".broadcast"))
										.replaceAll("%player%", player.getDisplayName())));
								

							} catch (Exception e) {
								Messages.severe("Error giving item from path: " + path + " to player: " + player.getDisplayName());
								player.sendMessage(Messages.Error);
								return;
							}
							
				    	}else if(config.getString(path + ".type").equalsIgnoreCase("money")) {
				    		
				    		int money = config.getInt(path + ".amount");
				    		
				    		try {
				    			// A refused deposit is turned into an exception, so the catch
				    			// below logs it and the present stays in hand.
				    			if (!MainPresents.econ.depositPlayer(player, money).transactionSuccess()) {
				    				throw new IllegalStateException("Deposit refused");
				    			}
				    			 player.getInventory().removeItem(player.getInventory().getItemInHand());
				    			 player.sendMessage(Messages.messages(ChatColor.translateAlternateColorCodes('&', config.getString(path + ".message"))));
				    			 Bukkit.getServer().broadcastMessage(Messages.messages(ChatColor.translateAlternateColorCodes('&', config.getString(path + ".broadcast"))
											.replaceAll("%player%", player.getDisplayName())));
				    			
				    		}catch (Exception e) {
				    			Messages.severe("Error adding $" + money + " to player " + player.getDisplayName() + "from presents");
				    			return;
							}
				    		
				    		
				    		
				    	}else if(config.getString(path + ".type").equalsIgnoreCase("command")) {
				    		// %player% is replaced with the account name, not the display name.
				    		String cmd = config.getString(path + ".command").replaceAll("%player%", player.getName());
				    		// The value "console", in any case, runs the command as the console.
				    		// Any other value runs it as the player, with the player's own
				    		// permissions. A missing value throws inside the try below, so the
				    		// present is kept.
				    		String sender = config.getString(path + ".commandsender");
				    		
				    		try {
								if(sender.equalsIgnoreCase("console")) {
									Bukkit.getServer().dispatchCommand(Bukkit.getConsoleSender(), cmd);
								}else {
									Bukkit.getServer().dispatchCommand(player, cmd);
								}
				    			
								player.getInventory().removeItem(player.getInventory().getItemInHand());
								player.updateInventory();
								player.sendMessage(Messages.messages(ChatColor.translateAlternateColorCodes('&', config.getString(path + ".message"))));
								Bukkit.getServer().broadcastMessage(Messages.messages(ChatColor.translateAlternateColorCodes('&', config.getString(path + ".broadcast"))
										.replaceAll("%player%", player.getDisplayName())));
				    		}catch (Exception e) {
				    			Messages.severe("Error dispatching custom command: " + cmd + "\nfrom commandsender: " + sender + "\nReward Path: " + path);
				    			return;
							}
				    		
				    	}else {
				    		// An unknown type leaves the present in hand and reports an error.
				    		Messages.severe("Invalid Rewards type found in Config at: " + path);
				    		player.sendMessage(Messages.Error);
				    		return;
				    	}
				    	
				    	
				    }else{
				    		Messages.severe("No Rewards found in Config!\nCurrent Rewards: " + Rewards.toString() + "\nRewards Size: " + Rewards.size());
				    		player.sendMessage(Messages.norewards);
				    		return;
				    }

				} else {
					// Any other action with a present in hand is cancelled, so the present does
					// not take part in the normal interaction, such as being placed.
					player.sendMessage(Messages.rightairclick);
					event.setCancelled(true);
				}
			} else {
				player.sendMessage(Messages.noPerm);
			}

			}catch (Exception e) {
				// This catches missing config values, such as an absent type key or Rewards
				// section, that throw outside the inner catches.
				Messages.severe(e.getMessage());
				player.sendMessage(Messages.Error);
				e.printStackTrace();
			}
	}

}
