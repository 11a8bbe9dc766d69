/*
 * Handles the presents command, which only players may use. With no arguments it shows the
 * countdown message built from the plugin's shared time counter. A single argument of help,
 * disable or reload runs that action, each behind its own permission. Two arguments starting with
 * give hand a freshly built present to a named online player. Any exception is caught, reported
 * with Messages.Error and a stack trace, and every path returns true.
 */
package me.panda.mainP.Commands;

import java.util.List;

import me.panda.mainP.MainPresents;
import me.panda.mainP.Utils.Countdown;
import me.panda.mainP.Utils.ItemPresent;
import me.panda.mainP.Utils.Messages;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.defaults.BukkitCommand;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class PresentsCMD extends BukkitCommand {
	
	
	/**
	 * The name comes from the Settings.Commands.Present config key, so the label players type
	 * depends on the config.
	 */
	public PresentsCMD(String permission, String name, String description, String usageMessage, List<String> aliases) {
		super(name, description, usageMessage, aliases);
		
		// The stored permission covers the command as a whole; execute still checks a separate
		// permission for each subcommand.
		setPermission(permission);

	}

	
	@Override
	public boolean execute(CommandSender sender, String commandLabel, String[] args) {
		try {
		
			
			// Console and command blocks are turned away here, because everything below casts the
			// sender to Player.
			if(!(sender instanceof Player)) {
				sender.sendMessage("Only players can use this command");
				return true;
			}
			
			Player player = (Player) sender;
			// The countdown text is built on every call, though only the no-argument case shows
			// it.
			String TimeMessage = Countdown.getTimeMSG(MainPresents.getInstance().time);
			
			if(args.length == 0) {
				player.sendMessage(TimeMessage);
				return true;
			}

			
			// Any word other than help, disable or reload falls through to the return at the end
			// of this block without a reply.
			if(args.length == 1) {
				
				if(args[0].equalsIgnoreCase("help") ) {
					if(player.hasPermission("presents.help")) {
					sender.sendMessage("§e§m---------------------------");
					sender.sendMessage(Messages.messages(""));
					sender.sendMessage("    §7- /" +  MainPresents.getInstance().getConfig().getString("Settings.Commands.Present") + " [disable, give {player}, help, reload]");
					sender.sendMessage(ChatColor.LIGHT_PURPLE + "Created by a SampleDev!");
					sender.sendMessage("§e§m---------------------------");
					return true;
					}else {
						player.sendMessage(Messages.noPerm);
						return true;
					}
					
				}else if(args[0].equalsIgnoreCase("disable")) {
					if(player.hasPermission("presents.disable")) {
					Bukkit.getPluginManager().disablePlugin(MainPresents.getPlugin());
					player.sendMessage(Messages.disabled);
					return true;
					}else {
						player.sendMessage(Messages.noPerm);
						return true;
					}
					
				}else if(args[0].equalsIgnoreCase("reload")) {
					
					if(player.hasPermission("presents.reload")) {
						
					// Reload disables and then re-enables this plugin instance, so onEnable runs
					// again and re-reads the config.
					sender.sendMessage(Messages.messages("§cDisabled Plugin"));
					Bukkit.getPluginManager().disablePlugin(MainPresents.getPlugin());
					sender.sendMessage(Messages.messages("§eLoading Plugin"));
					Bukkit.getPluginManager().enablePlugin(MainPresents.getPlugin());
					sender.sendMessage(Messages.messages("§aReload Done!"));
					return true;
					
					}else {
						// With no return here, control reaches the shared return true below.
						player.sendMessage(Messages.noPerm);
					}
					
				}
				
				
				return true;
			}
			
			
			
			
			
			if(args.length == 2) {

				if(args[0].equalsIgnoreCase("give") ) {
					if(player.hasPermission("presents.give")) {

						// A null result means no online player matched the name, and the offline
						// message is shown with that name.
						Player target = Bukkit.getServer().getPlayer(args[1]);

					if(target == null) {
						sender.sendMessage(Messages.offline.replace("%player%", args[1]));
						return true;
					}else {
						
						// Giving to yourself sends only the giveself message, rather than the two
						// messages to giver and receiver used below.
						if(target.getName().equals(player.getName())) {
							ItemStack item = ItemPresent.Item();
							ItemPresent.give(player, item);
							player.updateInventory();
							sender.sendMessage(Messages.giveself);
							return true;
						}else {
							ItemStack item = ItemPresent.Item();
							ItemPresent.give(target, item);
							target.updateInventory();
							target.sendMessage(Messages.giveover.replaceAll("%player%",sender.getName()));
							sender.sendMessage(Messages.giveto.replaceAll("%player%", target.getName()));
						}
						
					}

					}else {
						player.sendMessage(Messages.noPerm);
						return true;
					}
					
				}
			}

			return true;	
			
		} catch (Exception e) {
			sender.sendMessage(Messages.Error);
			e.printStackTrace();
		}
		
		return true;
	}



}
