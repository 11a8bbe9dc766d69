/*
 * Runs a repeating countdown that ticks down once per run while enough players are online, mirrors
 * the remaining seconds into the plugin's shared time field, spawns presents and restarts when it
 * reaches zero, and broadcasts a formatted time message at configured second marks. getTimeMSG
 * turns a second count into the configured time text by filling the hour, minute and second
 * placeholders. Each call to time() schedules another independent timer.
 */
package me.panda.mainP.Utils;

import java.util.ArrayList;

import me.panda.mainP.Events.PresentSpawn;
import me.panda.mainP.MainPresents;

import org.bukkit.Bukkit;
import org.bukkit.scheduler.BukkitRunnable;

public class Countdown{

    public static void time() {
        // Read once when the task is scheduled, and every reset after reaching zero restores this
        // value.
        int configuredTimer = MainPresents.getInstance().getConfig().getInt("Settings.Timer");
        // runTaskTimer with delay 0 and period 20 runs the body immediately and then every 20
        // server ticks, which is about once a second.
        new BukkitRunnable() {
            // Kept as a field of the runnable so the count persists between runs.
            int remaining = MainPresents.getInstance().getConfig().getInt("Settings.Timer");

            public void run() {
                int playerAmount = Bukkit.getServer().getOnlinePlayers().size();
                int minimumAmount = MainPresents.getInstance().getConfig().getInt("Settings.MinimumOnlinePlayers");
                // With fewer players online than MinimumOnlinePlayers, the countdown pauses:
                // nothing is decremented, broadcast or spawned.
                if (playerAmount >= minimumAmount) {
                    remaining--;
                    MainPresents.getInstance().time = remaining;

                    //timer
                    String Message = getTimeMSG(remaining);
                    try {
                        ArrayList<String> broadcast = new ArrayList<>();
                        // Each child key of Settings.Broadcasts is one announcement, and its value
                        // is the second mark to announce at. A missing section makes
                        // getConfigurationSection return null, and the resulting exception is
                        // caught below.
                        for (String msg : MainPresents.getInstance().getConfig().getConfigurationSection("Settings.Broadcasts").getKeys(false)){
                            broadcast.add(msg);
                        }
                        // With no broadcast entries, the timer still resets and spawns at zero,
                        // only without announcements.
                        if (broadcast.equals(null) || broadcast.size()==0){
                            if (remaining <= 0) {
                                MainPresents.getInstance().time = configuredTimer;
                                remaining = configuredTimer;
                                PresentSpawn.PresentSpawning();
                            }
                            return;
                        }
                        // For example, with Timer 300, the 300th counted run brings remaining to
                        // 0, a present spawns, and both counters go back to 300 with no message on
                        // that run.
                        if (remaining <= 0) {
                            MainPresents.getInstance().time = configuredTimer;
                            remaining = configuredTimer;
                            PresentSpawn.PresentSpawning();
                            return;
                        }
                        for (int i = 0 ; i < broadcast.size() ; i ++){
                            String number = broadcast.get(i);
                            // The value is parsed from text, so a non-numeric mark throws, is
                            // logged below, and skips the other marks for that run. The early
                            // return means a mark listed twice broadcasts once.
                            int broadcastAt = Integer.parseInt(MainPresents.getInstance().getConfig().getString("Settings.Broadcasts." + number));
                            if (remaining == broadcastAt) {
                                Bukkit.broadcastMessage(Message);
                                return;
                            }
                        }
                    }catch (Exception E) {
                        // The failure is only logged, and the task still runs again on the next
                        // period.
                        Messages.severe("Error Occured, due to misconfiguration: " + E.getMessage() +"\nContact dev for support");
                    }
                }
            }
        }.runTaskTimer(MainPresents.getInstance(), 0, 20);
    }


    /**
     * For example, 3725 gives hours 1, minutes 2 and seconds 5, so the placeholders become "1:",
     * "2:" and "5". Zero parts become empty, so 60 fills only "1:". Hours wrap at 24 because of
     * the %24.
     */
    public static String getTimeMSG(int timers){
        String time = Messages.time;
        int hours = timers/3600 %24;
        int minutes = timers/60 %60;
        int seconds = timers %60;
        time = time.replaceAll("%hour%", hours > 0  ? hours + ":" : "");
        time = time.replaceAll("%minute%", minutes > 0 ? minutes + ":" : "");
        time = time.replaceAll("%second%", String.valueOf(seconds > 0 ? seconds : ""));
        return time;
    }

}
