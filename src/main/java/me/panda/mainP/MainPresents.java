/*
 * Serves as the plugin's entry point. onEnable stores itself in static fields and needs a Vault
 * economy provider, disabling itself when none is found. It then starts bStats metrics if enabled,
 * writes the default config, registers the click listener, starts the countdown and registers the
 * presents command. Other classes reach the config, the economy and the shared time counter
 * through these statics.
 */
package me.panda.mainP;

import java.io.File;
import java.util.Arrays;

import me.panda.mainP.Commands.CustomCommands;
import me.panda.mainP.Commands.PresentsCMD;
import me.panda.mainP.Events.ItemClick;
import me.panda.mainP.Utils.Countdown;
import me.panda.mainP.Utils.Messages;
import org.bstats.bukkit.Metrics;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.event.Listener;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.java.JavaPlugin;

public class MainPresents extends JavaPlugin implements Listener {
	

	/**
	 * Set in onEnable and cleared in onDisable, so getInstance returns null while the plugin is
	 * disabled.
	 */
	private static MainPresents instance;
	public static MainPresents getInstance() {
		return instance;
	}
	public static Plugin plugin;
	public static Plugin getPlugin() {
		return plugin;
	}

	
	//Enables Vault
	public static Economy econ = null;
	/**
	 * Returns false when Vault is not installed or when no plugin has registered an Economy
	 * service. On success, econ holds the provider used for money rewards.
	 */
	private boolean setupEconomy() {
		if (getServer().getPluginManager().getPlugin("Vault") == null) {
			return false;
		}
		RegisteredServiceProvider<Economy> rsp = getServer().getServicesManager().getRegistration(Economy.class);
		if (rsp == null) {
			return false;
		}
		econ = rsp.getProvider();
		return econ != null;
	}
	
	//Gets config started
	public void registerConfig() {
		// The path is fixed as plugins/Presents/config.yml. Both branches call saveDefaultConfig,
		// which leaves an existing file untouched.
		if(!new File("plugins" + File.separator + "Presents" + File.separator + "config.yml").exists()) {
			Messages.info("- Loading New Config...");
			getConfig().options().copyDefaults(true);
			saveDefaultConfig();
		}else {
			Messages.info("- Loading Existing Config...");
			saveDefaultConfig();
		}
	}
	
	//Gets Events starts
	private PluginManager pm = getServer().getPluginManager();
	public void registerEvents() {
		pm.registerEvents(new ItemClick(), this);

		Countdown.time();
	}
	
	//Gets Commands started
	public void registerCommands() {
		try {
			// The command name comes from the same config key that the help text prints.
			String name = getInstance().getConfig().getString("Settings.Commands.Present");
			String permission = "presents.help";
			String description = "Present command";
			String usage = "/" + name;
			String alias = "present";
			
			
			CustomCommands.registerCommand(new PresentsCMD(permission, name, description, usage, Arrays.asList(alias)), this);
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	
	
	/**
	 * The shared counter that PresentsCMD passes to Countdown.getTimeMSG.
	 */
	public int time = 0;
	
	//When plugin is enabled
	@Override
	public void onEnable() {
		plugin = this;
		instance = this;
		
		Messages.info("- Registering Dependencies...");
		setupEconomy();
		if (!setupEconomy()) {
			Messages.severe("- Vault was not found! This will causes errors! Please add Vault: ");
			getServer().getPluginManager().disablePlugin(this);
			return;
		}

		
		// Metrics
		if (getInstance().getConfig().getBoolean("Metrics") == true) {
	        int pluginID = 7317;
	        @SuppressWarnings("unused")
			Metrics metrics = new Metrics(this, pluginID);
 		}
		
		
		//Launches Configs
		registerConfig();

		Messages.info("- Registering Listeners...");
		registerEvents();

		Messages.info("- Registering Commands...");
		registerCommands();

		Messages.info("- Enabled!");
	}

	//When plugin is disabled
	@Override
	public void onDisable() {
		// saveDefaultConfig does not overwrite an existing file, so changes made to the config on
		// disk are kept.
		saveDefaultConfig();
		instance = null;
		Messages.info("- Plugin has been disabled");
		this.getServer().getPluginManager().disablePlugin(this);
	}
	
	
	
}
