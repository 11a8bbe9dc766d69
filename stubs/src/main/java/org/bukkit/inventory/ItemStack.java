/* Stand-in for Bukkit's ItemStack (stubs/): a material, an amount and a copied meta. */
package org.bukkit.inventory;

import java.util.Objects;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack {
	private final Material type;
	int amount;
	ItemMeta meta;

	public ItemStack(Material type, int amount) {
		this.type = Objects.requireNonNull(type, "Material cannot be null");
		this.amount = amount;
	}

	public Material getType() {
		return type;
	}

	public int getAmount() {
		return amount;
	}

	public boolean hasItemMeta() {
		return meta != null;
	}

	public ItemMeta getItemMeta() {
		return meta == null ? new ItemMeta() : meta.clone();
	}

	public boolean setItemMeta(ItemMeta meta) {
		this.meta = meta.clone();
		return true;
	}

	/**
	 * A null stack throws here, unlike Bukkit, which returns false.
	 */
	public boolean isSimilar(ItemStack stack) {
		return type == stack.type && String.valueOf(meta).equals(String.valueOf(stack.meta));
	}

	@Override
	public String toString() {
		return type + " x" + amount + (meta == null ? "" : " " + meta);
	}
}
