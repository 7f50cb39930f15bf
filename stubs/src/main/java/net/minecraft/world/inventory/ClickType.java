// Stand-in for Minecraft's ClickType (the host; not rebuilt).
package net.minecraft.world.inventory;

public enum ClickType {
	SWAP
}
