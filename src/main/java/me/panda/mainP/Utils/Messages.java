/*
 * Provides colour-coded console logging and chat texts read from the plugin config. Static fields
 * are initialised when the class is first used, so the plugin instance and its config must exist
 * by then. After that the texts stay fixed, because they are computed once from the config
 * captured at that point. messages() prepends the in-game prefix to chat texts.
 */
package me.panda.mainP.Utils;

import me.panda.mainP.MainPresents;

import net.md_5.bungee.api.ChatMessageType;
import net.md_5.bungee.api.chat.TextComponent;

import org.bukkit.ChatColor;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

public class Messages {

    /**
     * ANSI escape sequences, which show as colours only in terminals that interpret them.
     */
    public static final String RESET = "\033[0m";  // Text Reset

    // Regular Colors
    public static final String BLACK = "\033[30m";   // BLACK
    public static final String RED = "\033[31m";     // RED
    public static final String GREEN = "\033[32m";   // GREEN
    public static final String YELLOW = "\033[33m";  // YELLOW
    public static final String BLUE = "\033[34m";    // BLUE
    public static final String PURPLE = "\033[35m";  // PURPLE
    public static final String CYAN = "\033[36m";    // CYAN
    public static final String WHITE = "\033[37m";   // WHITE

    /**
     * Writes to standard output instead of the plugin logger, and ends with RESET so later console
     * output is not coloured.
     */
    public static void severe(String msg) {
        System.out.println(consolePrefix + RED + msg + RESET);
    }

    public static void info(String msg ) {
        System.out.println(consolePrefix + CYAN + msg + RESET);
    }

    private static final String consolePrefix = WHITE + "[" + GREEN + "Presents" + WHITE + "] ";
    /**
     * Captured once at class initialisation, and the strings below are computed from it then.
     */
    static FileConfiguration config = MainPresents.getInstance().getConfig();
    /**
     * Must stay above the message fields, because static initialisers run top to bottom and
     * messages() reads this value. Declared lower, those fields would begin with the text "null".
     */
    private static final String ingamePrefix = ChatColor.translateAlternateColorCodes('&', config.getString("Messages.Prefix"));
    public static String messages(String msg) {
        return ingamePrefix + msg;
    }
    /**
     * The '&' colour codes are translated first, then the in-game prefix is prepended.
     */
    public static String Error = messages(ChatColor.translateAlternateColorCodes('&', config.getString("Messages.InternalError")));
    public static String noPerm = messages(ChatColor.translateAlternateColorCodes('&', config.getString("Messages.NoPermission")));
    public static String disabled = messages(ChatColor.translateAlternateColorCodes('&', config.getString("Messages.Disabled")));
    public static String giveto = messages(ChatColor.translateAlternateColorCodes('&', config.getString("Messages.GiveTo")));
    public static String giveself = messages(ChatColor.translateAlternateColorCodes('&', config.getString("Messages.GiveSelf")));
    public static String giveover = messages(ChatColor.translateAlternateColorCodes('&', config.getString("Messages.GiveOther")));
    /**
     * Template that getTimeMSG fills through its %hour%, %minute% and %second% placeholders.
     */
    public static String time = messages(ChatColor.translateAlternateColorCodes('&', config.getString("Messages.Time")));
    public static String offline = messages(ChatColor.translateAlternateColorCodes('&', config.getString("Messages.Offline")));
    public static String oneitem = messages(ChatColor.translateAlternateColorCodes('&', config.getString("Messages.OneItem")));
    public static String rightairclick = messages(ChatColor.translateAlternateColorCodes('&', config.getString("Messages.RightAirClick")));
    public static String norewards = messages(ChatColor.translateAlternateColorCodes('&', config.getString("Messages.NoRewards")));
    /**
     * Item name and lore get no chat prefix, unlike the messages above.
     */
    public static String presentname = ChatColor.translateAlternateColorCodes('&', MainPresents.getInstance().getConfig().getString("Settings.Items.Present.name"));
    public static String presentlore = ChatColor.translateAlternateColorCodes('&', MainPresents.getInstance().getConfig().getString("Settings.Items.Present.lore"));
    public static String presentlore2 = ChatColor.translateAlternateColorCodes('&', MainPresents.getInstance().getConfig().getString("Settings.Items.Present.lore2"));
    public static String actionbar = ChatColor.translateAlternateColorCodes('&', config.getString("Messages.ActionBar"));

    public static void sendActionBar(Player player) {
        // The on/off setting is read from the live config on each call, while the text itself was
        // cached at class initialisation.
        if (MainPresents.getInstance().getConfig().getBoolean("Settings.ActionBar")) {
            // fromLegacyText turns the section-sign colour codes into chat components for the
            // action bar.
            player.spigot().sendMessage(ChatMessageType.ACTION_BAR, TextComponent.fromLegacyText(Messages.actionbar));
        }
    }
}
