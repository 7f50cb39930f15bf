// Stand-in for Minecraft's MultiPlayerGameMode (the host; not rebuilt): the client's side of clicks.
package net.minecraft.client.multiplayer;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

public class MultiPlayerGameMode {
	/** A SWAP click on the open menu, as the client predicts it: slot slotId trades with hotbar button. */
	public void handleInventoryMouseClick(int containerId, int slotId, int button, ClickType clickType, Player player) {
		AbstractContainerMenu menu = player.containerMenu;
		if (containerId != menu.containerId) return;
		// Taken as vanilla's doClick does, from the list and not through getSlot.
		Slot slot = menu.slots.get(slotId);
		ItemStack hotbar = player.getInventory().items.get(button);
		player.getInventory().items.set(button, slot.getItem());
		slot.set(hotbar);
	}
}
