/* Stand-in for Bukkit's PlayerInventory (stubs/): similar stacks merge, and slot 0 is the held item. */
package org.bukkit.inventory;

import org.bukkit.Material;

public class PlayerInventory {
	public final ItemStack[] items = new ItemStack[36];

	public ItemStack getItemInHand() {
		return items[0] == null ? new ItemStack(Material.AIR, 0) : items[0];
	}

	public void addItem(ItemStack... stacks) {
		for (ItemStack stack : stacks) {
			add(stack);
		}
	}

	private void add(ItemStack stack) {
		for (ItemStack item : items) {
			if (item != null && item.isSimilar(stack)) {
				item.amount += stack.amount;
				return;
			}
		}
		for (int i = 0; i < items.length; i++) {
			if (items[i] == null) {
				items[i] = new ItemStack(stack.getType(), stack.amount);
				items[i].meta = stack.meta;
				return;
			}
		}
	}

	public void removeItem(ItemStack... stacks) {
		for (ItemStack stack : stacks) {
			int left = stack.amount;
			for (int i = 0; i < items.length && left > 0; i++) {
				if (items[i] != null && items[i].isSimilar(stack)) {
					int taken = Math.min(left, items[i].amount);
					left -= taken;
					items[i].amount -= taken;
					if (items[i].amount == 0) {
						items[i] = null;
					}
				}
			}
		}
	}
}
