// Stand-in for Minecraft's ItemStack (the host; not rebuilt).
package net.minecraft.world.item;

public final class ItemStack {
	public static final ItemStack EMPTY = new ItemStack(Item.AIR);

	private final Item item;

	public ItemStack(Item item) {
		this.item = item;
	}

	public boolean isEmpty() {
		return item == Item.AIR;
	}

	public Item getItem() {
		return item;
	}

	public ItemStack copy() {
		return new ItemStack(item);
	}

	/**
	 * Unlike vanilla's, this omits the stack's count.
	 */
	@Override
	public String toString() {
		return item.toString();
	}
}
