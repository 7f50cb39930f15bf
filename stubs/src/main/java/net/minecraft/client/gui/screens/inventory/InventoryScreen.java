// Stand-in for Minecraft's InventoryScreen (the host; not rebuilt): shows the player's inventory menu.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.InventoryMenu;

public class InventoryScreen extends Screen {
	private final InventoryMenu menu;

	public InventoryScreen(Player player) {
		this.menu = player.inventoryMenu;
	}

	public InventoryMenu getMenu() {
		return menu;
	}
}
