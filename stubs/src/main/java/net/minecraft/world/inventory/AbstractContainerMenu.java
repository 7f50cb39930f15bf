// Stand-in for Minecraft's AbstractContainerMenu (the host; not rebuilt).
package net.minecraft.world.inventory;

import net.minecraft.core.NonNullList;

public abstract class AbstractContainerMenu {
	public final NonNullList<Slot> slots = NonNullList.create();
	public final int containerId;

	protected AbstractContainerMenu(int containerId) {
		this.containerId = containerId;
	}

	public Slot getSlot(int slotId) {
		return slots.get(slotId);
	}
}
