/*
 * Builds the present item from a configured material, display name and two lore lines, and hands
 * items to players, dropping whatever does not fit at their location.
 */
package me.panda.mainP.Utils;

import java.util.ArrayList;

import me.panda.mainP.MainPresents;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemPresent {

    public static ItemStack Item() {
        // Material.matchMaterial resolves the configured name, and the stack holds one item.
        ItemStack item = new ItemStack(Material.matchMaterial(MainPresents.getInstance().getConfig().getString("Settings.Items.Present.item")), 1);
        ItemMeta meta = item.getItemMeta();
        ArrayList<String> lore = new ArrayList<>();
        meta.setDisplayName(Messages.presentname);
        lore.add(Messages.presentlore);
        lore.add(Messages.presentlore2);
        meta.setLore(lore);
        item.setItemMeta(meta);
        return item;
    }

    /**
     * Adds the item to the player's inventory; what does not fit is dropped at the player's feet.
     */
    public static void give(Player player, ItemStack item) {
        // addItem returns the stacks it could not place, which is empty when everything fits, so
        // the loop then does nothing.
        for (ItemStack left : player.getInventory().addItem(item).values()) {
            player.getWorld().dropItemNaturally(player.getLocation(), left);
        }
    }

}
