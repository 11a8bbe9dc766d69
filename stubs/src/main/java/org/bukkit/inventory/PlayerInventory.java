/* Stand-in for Bukkit's PlayerInventory (stubs/): similar stacks merge up to 64, and slot 0 is the held item. */
package org.bukkit.inventory;

import java.util.HashMap;

import org.bukkit.Material;

public class PlayerInventory {
	public final ItemStack[] items = new ItemStack[36];

	public ItemStack getItemInHand() {
		return items[0] == null ? new ItemStack(Material.AIR, 0) : items[0];
	}

	/** Returns what did not fit, by the index of its stack in the arguments. */
	public HashMap<Integer, ItemStack> addItem(ItemStack... stacks) {
		HashMap<Integer, ItemStack> leftover = new HashMap<>();
		for (int i = 0; i < stacks.length; i++) {
			int left = add(stacks[i]);
			if (left > 0) {
				leftover.put(i, new ItemStack(stacks[i].getType(), left));
				leftover.get(i).meta = stacks[i].meta;
			}
		}
		return leftover;
	}

	/** Tops up similar stacks, then fills empty slots, up to 64 a slot; returns the amount that did not fit. */
	private int add(ItemStack stack) {
		int left = stack.amount;
		for (boolean empty : new boolean[] { false, true }) {
			for (int i = 0; i < items.length && left > 0; i++) {
				if (empty && items[i] == null) {
					items[i] = new ItemStack(stack.getType(), 0);
					items[i].meta = stack.meta;
				}
				if (items[i] != null && items[i].isSimilar(stack)) {
					int moved = Math.min(left, 64 - items[i].amount);
					items[i].amount += moved;
					left -= moved;
				}
			}
		}
		return left;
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
