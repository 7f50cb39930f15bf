// Stand-in for Minecraft's InventoryMenu (the host; not rebuilt): vanilla's 46 slots, of which
// 9-35 show inventory 9-35 and 36-44 the hotbar 0-8; crafting, armour and offhand hold nothing here.
package net.minecraft.world.inventory;

import net.minecraft.core.NonNullList;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;

public class InventoryMenu extends AbstractContainerMenu {
	public InventoryMenu(Inventory inventory) {
		super(0);
		NonNullList<ItemStack> other = NonNullList.withSize(10, ItemStack.EMPTY);
		for (int i = 0; i < 46; i++) {
			slots.add(i < 9 ? new Slot(other, i)
					: i < 36 ? new Slot(inventory.items, i)
					: i < 45 ? new Slot(inventory.items, i - 36)
					: new Slot(other, 9));
		}
	}
}
