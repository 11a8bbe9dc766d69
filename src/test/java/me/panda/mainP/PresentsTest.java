/*
 * Runs the Presents plugin end to end. Each test starts a Server with or without Vault and may
 * first write a config. It then loads and enables the plugin, feeds it console lines and ticks,
 * and captures everything printed. run and tick clear the shared output buffer first, so each
 * returns only what its own lines or ticks printed. The tests check that text, the server's task
 * list and the files under plugins. stop restores standard output and deletes the plugins tree
 * after each test; tests that need two configurations also call it between two starts.
 */
package me.panda.mainP;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Comparator;
import java.util.stream.Stream;

import org.bukkit.Server;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/**
 * Runs the plugin as the stand-in server loads it: plugin.yml from target/classes, with a class loader of
 * its own for each start. The working directory is target/, so the plugin's files go to target/plugins.
 */
class PresentsTest {
	/**
	 * Kept so stop can put standard output back after start redirects it.
	 */
	private final PrintStream stdout = System.out;
	/**
	 * Shared by every start in a test and not cleared by start, so the enable log can be read
	 * straight from it.
	 */
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	private Server server;

	/** Starts a server; config, if given, is written as plugins/Presents/config.yml over the shipped defaults. */
	private void start(boolean vault, String config) throws Exception {
		// Created first so a given config is already on disk when the plugin starts, and is read
		// as an existing config.
		Files.createDirectories(Paths.get("plugins/Presents"));
		if (config != null) {
			Files.write(Paths.get("plugins/Presents/config.yml"), config.getBytes());
		}
		// Autoflush puts each printed line into out at once.
		System.setOut(new PrintStream(out, true));
		server = new Server(vault);
		server.getPluginManager().enablePlugin(server.load(new File("classes")));
	}

	private String run(String... lines) throws Exception {
		// Cleared first, so the result holds only what these console lines printed, not the enable
		// log or earlier ticks.
		out.reset();
		for (String line : lines) {
			server.console(line);
		}
		return out.toString();
	}

	private String tick(int ticks) {
		out.reset();
		// Each tick runs the due scheduled tasks once; the countdown tests below treat 20 ticks as
		// one second.
		for (int i = 0; i < ticks; i++) {
			server.tick();
		}
		return out.toString();
	}

	@AfterEach
	void stop() throws Exception {
		System.setOut(stdout);
		// Reverse order deletes files and inner folders before the folders that hold them, because
		// File.delete fails on a folder that is not empty.
		try (Stream<Path> files = Files.walk(Paths.get("plugins"))) {
			files.sorted(Comparator.reverseOrder()).forEach(path -> path.toFile().delete());
		}
	}

	@Test
	void enableWritesTheConfigOnFirstRunAndReadsItLater() throws Exception {
		start(true, null);
		assertTrue(out.toString().matches("(?s).*Registering Dependencies.*Loading New Config.*Registering Listeners"
				+ ".*Registering Commands.*- Enabled!.*"));
		assertTrue(new File("plugins/Presents/config.yml").exists());
		out.reset();
		// The second start uses the same plugins folder without stop, so config.yml is already
		// there and is read, not written.
		start(true, null);
		assertTrue(out.toString().contains("- Loading Existing Config..."));
	}

	@Test
	void withoutVaultThePluginDisablesItself() throws Exception {
		start(false, null);
		assertTrue(out.toString().contains("- Vault was not found!"));
		// No task was scheduled and no command was registered, so the console's presents line gets
		// the unknown-command reply.
		assertTrue(server.tasks.isEmpty());
		assertEquals("[CONSOLE] Unknown command. Type \"/help\" for help.\n", run("presents"));
	}

	@Test
	void metricsStartOnlyWhenSet() throws Exception {
		start(true, "Metrics: true");
		assertTrue(new File("plugins/bStats/config.yml").exists());
		stop();
		start(true, null);
		// stop deleted plugins, so the missing bStats folder shows that metrics stay off by
		// default.
		assertFalse(new File("plugins/bStats").exists());
	}

	@Test
	void countdownPausesBelowTheMinimumAndBroadcastsAtListedValues() throws Exception {
		start(true, "Settings: {Timer: 4, MinimumOnlinePlayers: 2, Broadcasts: {a: 2}}");
		run("join A");
		// With only A online, 40 ticks print nothing and the countdown text stays empty.
		assertEquals("", tick(40));
		assertEquals("[A] [Presents] Next present in \n", run("sudo A presents"));
		run("join B");
		// Once B joins, the count runs: one tick shows 3, twenty more reach 2 and broadcast it
		// because 2 is listed, and within forty more a present is given and the count is back at
		// 4.
		assertEquals("", tick(1));
		assertEquals("[A] [Presents] Next present in 3\n", run("sudo A presents"));
		assertEquals("[broadcast] [Presents] Next present in 2\n", tick(20));
		assertTrue(tick(40).contains("[broadcast] [Presents] A present was given to "));
		assertEquals("[A] [Presents] Next present in 4\n", run("sudo A presents"));
	}

	@Test
	void aBroadcastThatIsNotANumberIsLoggedAndTheSpawnStillHappens() throws Exception {
		start(true, "Settings: {Timer: 2, Broadcasts: {a: soon}}");
		run("join A");
		// The value soon is reported on the first tick, yet 20 ticks later the present still goes
		// to A.
		assertTrue(tick(1).contains("Error Occured, due to misconfiguration"));
		assertTrue(tick(20).contains("[broadcast] [Presents] A present was given to A!"));
	}

	@Test
	void presentsAreHandedOutEachRoundOrToEveryoneOffline() throws Exception {
		start(true, "Settings: {Timer: 1, GiveOutAmount: 2}");
		run("join A");
		// The replaceAll doubles the expected text: with GiveOutAmount 2 the action-bar and
		// broadcast pair appears twice, and the two presents stack as CHEST x2.
		assertEquals(("[A ACTION_BAR] You received a present!\n[broadcast] [Presents] A present was given to A!\n").replaceAll("(?s)(.*)", "$1$1"), tick(1));
		assertEquals("[A inventory] CHEST x2 name=Present lore=[Right-click the air, to open it!] enchants={}\n", run("inv A"));
		stop();
		start(true, "Settings: {Timer: 1, MinimumOnlinePlayers: 0, ActionBar: false}");
		// With a minimum of 0 the round runs with nobody online and only broadcasts this.
		assertEquals("[broadcast] [Presents] Everyone is not online.\n", tick(1));
		run("join A", "fill A DIAMOND");
		// fill leaves A no free slot, so the present drops at A, and with ActionBar false no
		// action-bar line comes before it.
		assertTrue(tick(20).startsWith("[A drop] CHEST x1 name=Present"));
	}

	@Test
	void theCountdownTextLeavesOutZeroParts() throws Exception {
		start(true, "Settings: {Timer: 3726}");
		run("join A");
		tick(1);
		// 3726 seconds is 1 h 2 min 6 s; one tick later 3725 shows as 1:2:5, with no padding.
		assertEquals("[A] [Presents] Next present in 1:2:5\n", run("sudo A presents"));
		stop();
		start(true, "Settings: {Timer: 3601}");
		run("join A");
		tick(1);
		// 3601 less one tick is 3600, or 1 h 0 min 0 s, so the zero minutes and seconds are left
		// out and only 1: remains.
		assertEquals("[A] [Presents] Next present in 1:\n", run("sudo A presents"));
	}

	@Test
	void theAliasRunsTheSameCommand() throws Exception {
		start(true, null);
		run("join A");
		// The console strips the leading slash, and present is an alias of presents, so both lines
		// print the same text.
		assertEquals(run("sudo A presents"), run("sudo A /present"));
	}

	@Test
	void helpNeedsItsPermission() throws Exception {
		start(true, null);
		run("join A");
		assertEquals("[A] [Presents] You do not have permission.\n", run("sudo A presents help"));
		assertTrue(run("op A", "sudo A presents help").contains("[A]     - /presents [disable, give {player}, help, reload]"));
	}

	@Test
	void givePresentToSelfOthersAndOffline() throws Exception {
		start(true, null);
		run("join A", "join B");
		assertEquals("[A] [Presents] You do not have permission.\n", run("sudo A presents give A"));
		run("op A");
		assertEquals("[A] [Presents] You gave yourself a present.\n", run("sudo A presents give A"));
		// Giving to another player messages both sides; C never joined, so C counts as not online.
		assertEquals("[B] [Presents] A gave you a present!\n[A] [Presents] A present was given to B!\n", run("sudo A presents give B"));
		assertEquals("[A] [Presents] C is not online.\n", run("sudo A presents give C"));
		// A and B each hold one present, so their inventories match once the name prefix is
		// swapped.
		assertEquals(run("inv A").replace("[A ", "[B "), run("inv B"));
		run("join D", "fill D DIAMOND");
		assertTrue(run("sudo A presents give D").startsWith("[D drop] CHEST x1 name=Present"));
	}

	@Test
	void disableStopsTheCountdownAndListener() throws Exception {
		start(true, null);
		run("join A");
		assertEquals("[A] [Presents] You do not have permission.\n", run("sudo A presents disable"));
		// A gets a present first so the later click has one to act on; an uncancelled click after
		// disable shows that the listener is gone.
		assertTrue(run("op A", "sudo A presents give A", "sudo A presents disable").endsWith("has been disabled\u001b[0m\n[A] [Presents] Presents has been disabled.\n"));
		assertTrue(server.tasks.isEmpty());
		assertEquals("[click] cancelled: false\n", run("click A RIGHT_CLICK_AIR"));
	}

	@Test
	void reloadRunsOneCountdownFromTheTimerAndOneListener() throws Exception {
		start(true, "Settings: {Items: {Rewards: {R: {type: money, amount: 5, message: m, broadcast: b}}}}");
		run("join A");
		assertEquals("[A] [Presents] You do not have permission.\n", run("sudo A presents reload"));
		run("op A");
		tick(21);
		assertTrue(run("sudo A presents reload").matches("(?s)\\[A] \\[Presents] Disabled Plugin\n.*\\[A] \\[Presents] Loading Plugin\n"
				+ ".*Existing Config.*\\[A] \\[Presents] Reload Done!\n"));
		// Exactly one task after reload means the old countdown was stopped and not doubled.
		assertEquals(1, server.tasks.size());
		tick(1);
		// 4:59 one tick after reload shows that the count started again from the Timer and did not
		// carry on from the 21 ticks run before.
		assertEquals("[A] [Presents] Next present in 4:59\n", run("sudo A presents"));
		run("sudo A presents give A", "click A RIGHT_CLICK_AIR");
		// One click gave 5.0, not 10.0, so only one listener handled it.
		assertEquals("[A money] 5.0\n", run("money A"));
	}

	@Test
	void theConsoleIsRefused() throws Exception {
		start(true, null);
		assertEquals("[CONSOLE] Only players can use this command\n", run("presents"));
	}

	@Test
	void rewardItemKeepsWhatItsConfigHas() throws Exception {
		start(true, "Settings: {Items: {Rewards: {R: {type: item, item: diamond, amount: 3, lore: '&7l', enchants: {DAMAGE_ALL: 2},"
				+ " message: '&aGot %player%', broadcast: '%player% got'}}}}");
		run("join A", "op A", "sudo A presents give A");
		// The sound plays, message and broadcast get the [Presents] prefix, and %player% is
		// replaced in the broadcast but kept as is in the message.
		assertEquals("[A sound] ENTITY_PLAYER_LEVELUP\n[A] [Presents] Got %player%\n[broadcast] [Presents] A got\n[click] cancelled: false\n",
				run("click A RIGHT_CLICK_AIR"));
		// &7 is a colour code that is stripped on printing, so the lore reads l; the present
		// itself is used up.
		assertEquals("[A inventory] DIAMOND x3 name=null lore=[l] enchants={DAMAGE_ALL=2}\n", run("inv A"));
		run("join B", "op B", "sudo B presents give B", "fill B CHEST");
		// B's present is given before fill packs every free slot with chests, so the reward has no
		// room and drops, yet the present is still taken.
		assertTrue(run("click B RIGHT_CLICK_AIR").startsWith("[B sound] ENTITY_PLAYER_LEVELUP\n[B drop] DIAMOND x3 name=null"));
		assertFalse(run("inv B").contains("Present"));
	}

	@Test
	void rewardCommandRunsAsTheConsoleOrThePlayer() throws Exception {
		start(true, "Settings: {Items: {Rewards: {R: {type: command, command: 'say hi %player%', commandsender: Console,"
				+ " message: m, broadcast: b}}}}");
		run("join A", "op A", "nick A Nick", "sudo A presents give A");
		// %player% becomes the name A, not the nickname Nick, and the Console sender runs the say
		// line as the console.
		assertTrue(run("click A RIGHT_CLICK_AIR").contains("[broadcast] [CONSOLE] hi A\n[A] [Presents] m\n[broadcast] [Presents] b\n"));
		assertEquals("", run("inv A"));
		stop();
		start(true, "Settings: {Items: {Rewards: {R: {type: command, command: 'say hi', commandsender: player, message: m, broadcast: b}}}}");
		run("join A", "op A", "sudo A presents give A");
		// A lower-case player value still makes A the sender.
		assertTrue(run("click A RIGHT_CLICK_AIR").contains("[broadcast] [A] hi\n"));
	}

	@Test
	void presentRefusals() throws Exception {
		start(true, "Settings: {Items: {Rewards: {R: {type: gift}}}}");
		run("join A", "op A", "sudo A presents give A", "sudo A presents give A");
		// Two presents stack in one slot, and a stack of two is refused.
		assertEquals("[A] [Presents] Hold only one present to open it.\n[click] cancelled: false\n", run("click A RIGHT_CLICK_AIR"));
		run("join B", "sudo A presents give B");
		assertEquals("[B] [Presents] You do not have permission.\n[click] cancelled: false\n", run("click B RIGHT_CLICK_AIR"));
		run("op B");
		// A left-click on a block while holding a present is cancelled, with a hint.
		assertEquals("[B] [Presents] Right-click the air to open a present.\n[click] cancelled: true\n", run("click B LEFT_CLICK_BLOCK"));
		// gift is not a known reward type, so the config path is logged and B gets a general
		// error.
		assertTrue(run("click B RIGHT_CLICK_AIR").endsWith("Invalid Rewards type found in Config at: Settings.Items.Rewards.R\u001b[0m\n"
				+ "[B] [Presents] An internal error occurred.\n[click] cancelled: false\n"));
		run("join C", "op C");
		// C holds nothing, so the click passes with no message.
		assertEquals("[click] cancelled: false\n", run("click C RIGHT_CLICK_AIR"));
		stop();
		start(true, "Settings: {Items: {Rewards: {}}}");
		run("join A", "op A", "sudo A presents give A");
		assertTrue(run("click A RIGHT_CLICK_AIR").endsWith("[A] [Presents] There are no rewards.\n[click] cancelled: false\n"));
	}

	@Test
	void stoppingDisablesAndSavesTheDefaultConfig() throws Exception {
		start(true, null);
		new File("plugins/Presents/config.yml").delete();
		assertTrue(run("stop").contains("- Plugin has been disabled"));
		// config.yml is deleted while the server runs; stopping disables the plugin and writes the
		// defaults back.
		assertTrue(new File("plugins/Presents/config.yml").exists());
	}
}
