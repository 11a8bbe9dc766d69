/*
 * Stand-in for the Minecraft server (stubs/), the host that loads this plug-in. Started in a folder
 * that holds plugins/*.jar, it loads and enables each plugin after its Vault stand-in (none with
 * --no-vault), ticks 20 times a second and runs each line of standard input as a console command.
 */
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import net.milkbowl.vault.Vault;

import org.bukkit.command.CommandMap;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.ServicesManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scheduler.BukkitTask;
import org.yaml.snakeyaml.Yaml;

public class Server implements BukkitScheduler {
	private final CommandMap commandMap = new CommandMap();
	private final Map<String, Player> players = new LinkedHashMap<>();
	private final PluginManager pluginManager = new PluginManager();
	private final ServicesManager servicesManager = new ServicesManager();
	public final List<BukkitRunnable> tasks = new CopyOnWriteArrayList<>();
	final CommandSender console = new CommandSender("CONSOLE");
	private final Vault vault = new Vault();
	public boolean running = true;

	public Server(boolean withVault) {
		// Each new server replaces the static one here; Bukkit's own setServer refuses a second
		// server.
		Bukkit.server = this;
		if (withVault) {
			vault.init(new PluginDescriptionFile(Collections.singletonMap("name", "Vault")));
			pluginManager.enablePlugin(vault);
		}
	}

	public static void main(String[] args) throws Exception {
		Server server = new Server(!Arrays.asList(args).contains("--no-vault"));
		for (File jar : new File("plugins").listFiles((dir, name) -> name.endsWith(".jar"))) {
			server.pluginManager.enablePlugin(server.load(jar));
		}
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		while (server.running) {
			while (in.ready() && server.running) {
				try {
					server.console(in.readLine());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			server.tick();
			Thread.sleep(50);
		}
		System.exit(0);
	}

	/** Loads a plugin jar or folder from its plugin.yml, with a class loader of its own. */
	public JavaPlugin load(File file) throws Exception {
		URLClassLoader loader = new URLClassLoader(new URL[] { file.toURI().toURL() }, getClass().getClassLoader()) {
			@Override
			protected synchronized Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
				Class<?> loaded = findLoadedClass(name);
				try {
					return loaded != null ? loaded : findClass(name);
				} catch (ClassNotFoundException e) {
					return super.loadClass(name, resolve);
				}
			}
		};
		try (InputStream yml = loader.findResource("plugin.yml").openStream()) {
			PluginDescriptionFile description = new PluginDescriptionFile(new Yaml().load(yml));
			JavaPlugin plugin = (JavaPlugin) loader.loadClass(description.getMain()).getDeclaredConstructor().newInstance();
			plugin.init(description);
			return plugin;
		}
	}

	public void tick() {
		for (BukkitRunnable task : tasks) {
			if (task.next-- <= 0) {
				task.next = task.period - 1;
				if (task.period <= 0) {
					tasks.remove(task);
				}
				task.run();
			}
		}
	}

	/** The stand-in's console: its own commands, else a command in the command map. */
	public void console(String line) throws Exception {
		String[] words = line.trim().split(" ", 3);
		Player player = words.length > 1 ? players.get(words[1]) : null;
		switch (words[0]) {
		case "join":
			players.put(words[1], new Player(words[1]));
			break;
		case "nick":
			player.setDisplayName(words[2]);
			break;
		case "fill":
			for (int i = 0; i < player.getInventory().items.length; i++) {
				if (player.getInventory().items[i] == null) {
					player.getInventory().items[i] = new ItemStack(Material.valueOf(words[2]), 64);
				}
			}
			break;
		case "op":
			player.op = true;
			break;
		case "sudo":
			dispatchCommand(player, words[2].replaceFirst("^/", ""));
			break;
		case "click":
			PlayerInteractEvent event = new PlayerInteractEvent(player, Action.valueOf(words[2]));
			pluginManager.callEvent(event);
			print("[click] cancelled: " + event.isCancelled());
			break;
		case "inv":
			for (ItemStack stack : player.getInventory().items) {
				if (stack != null) {
					print("[" + words[1] + " inventory] " + stack);
				}
			}
			break;
		case "money":
			print("[" + words[1] + " money] " + vault.getBalance(words[1]));
			break;
		case "stop":
			for (Plugin plugin : new ArrayList<>(pluginManager.plugins.values())) {
				pluginManager.disablePlugin(plugin);
			}
			running = false;
			break;
		default:
			dispatchCommand(console, line);
		}
	}

	public static void print(String line) {
		System.out.println(line.replaceAll("\u00a7.", ""));
	}

	public Collection<Player> getOnlinePlayers() {
		return players.values();
	}

	/**
	 * Exact, case-sensitive name only; Bukkit's getPlayer also matches a case-insensitive name
	 * prefix.
	 */
	public Player getPlayer(String name) {
		return players.get(name);
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public ServicesManager getServicesManager() {
		return servicesManager;
	}

	/**
	 * Prints one broadcast line here instead of sending the message to each online player, so
	 * players show no copy of it.
	 */
	public void broadcastMessage(String message) {
		print("[broadcast] " + message);
	}

	public boolean dispatchCommand(CommandSender sender, String commandLine) {
		// Only say is built in here; every other line goes to the command map, which holds no
		// vanilla or Bukkit commands.
		if (commandLine.startsWith("say ")) {
			broadcastMessage("[" + sender.getName() + "] " + commandLine.substring(4));
			return true;
		}
		return commandMap.dispatch(sender, commandLine);
	}

	@Override
	public BukkitTask runTask(Plugin plugin, Runnable runnable) {
		return new BukkitRunnable() {
			@Override
			public void run() {
				runnable.run();
			}
		}.runTaskTimer(plugin, 0, 0);
	}
}
