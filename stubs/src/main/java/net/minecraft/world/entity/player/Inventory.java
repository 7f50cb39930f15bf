// Stand-in for Minecraft's Inventory (the host; not rebuilt): 0-8 hotbar, 9-35 main inventory.
package net.minecraft.world.entity.player;

import net.minecraft.core.NonNullList;
import net.minecraft.world.item.ItemStack;

public class Inventory {
	public final NonNullList<ItemStack> items = NonNullList.withSize(36, ItemStack.EMPTY);
	public int selected;

	public ItemStack getItem(int slot) {
		return items.get(slot);
	}

	/** The mouse wheel: one hotbar slot against the scroll's sign, wrapping around 0-8. */
	public void swapPaint(double direction) {
		selected = Math.floorMod(selected - (int) Math.signum(direction), 9);
	}
}
