// Stand-in for Minecraft's client (the host; not rebuilt): its state and vanilla's pick block.
package net.minecraft.client;

import java.io.File;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.MultiPlayerGameMode;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;

public class Minecraft {
	private static Minecraft instance;

	public final File gameDirectory;
	public LocalPlayer player;
	public MultiPlayerGameMode gameMode;
	public ClientLevel level;
	public Screen screen;
	public HitResult hitResult;

	public Minecraft(File gameDirectory) {
		this.gameDirectory = gameDirectory;
		instance = this;
	}

	public static Minecraft getInstance() {
		return instance;
	}

	public void setScreen(Screen screen) {
		this.screen = screen;
	}

	/** The middle click: selects the hotbar slot that holds the aimed block, if one does. */
	public void pickBlock() {
		if (hitResult == null || hitResult.getType() != HitResult.Type.BLOCK) return;
		BlockState state = level.getBlockState(((BlockHitResult) hitResult).getBlockPos());
		if (state.isAir()) return;
		Inventory inventory = player.getInventory();
		for (int i = 0; i < 9; i++) {
			if (Block.byItem(inventory.getItem(i).getItem()) == state.getBlock()) {
				inventory.selected = i;
				return;
			}
		}
	}
}
