package me.panda.mainP.Utils;

import java.util.ArrayList;

import me.panda.mainP.MainPresents;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemPresent {

    /**
     * Builds a new single present on each call. The name and both lore lines come from Messages,
     * which were fixed when that class loaded.
     */
    public static ItemStack Item() {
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

}
