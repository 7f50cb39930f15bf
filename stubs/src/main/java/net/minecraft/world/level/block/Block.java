// Stand-in for Minecraft's Block (the host; not rebuilt): one block for each item.
package net.minecraft.world.level.block;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.state.BlockState;

public class Block {
	private static final Map<Item, Block> BY_ITEM = new HashMap<>();
	public static final Block AIR = byItem(Item.AIR);

	private final BlockState defaultState = new BlockState(this);

	public static Block byItem(Item item) {
		return BY_ITEM.computeIfAbsent(item, i -> new Block());
	}

	public BlockState defaultBlockState() {
		return defaultState;
	}
}
