// Stand-in for Minecraft's Item (the host; not rebuilt): every item here is a block's item.
package net.minecraft.world.item;

public class Item {
	public static final Item AIR = new Item("air");

	private final String name;

	public Item(String name) {
		this.name = name;
	}

	public String getDescriptionId() {
		return "block.minecraft." + name;
	}

	@Override
	public String toString() {
		return name;
	}
}
