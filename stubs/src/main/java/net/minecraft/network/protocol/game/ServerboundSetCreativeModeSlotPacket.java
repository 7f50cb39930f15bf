// Stand-in for Minecraft's ServerboundSetCreativeModeSlotPacket (the host; not rebuilt):
// a creative client sets one inventory-menu slot on the server.
package net.minecraft.network.protocol.game;

import net.minecraft.network.protocol.Packet;
import net.minecraft.world.item.ItemStack;

public record ServerboundSetCreativeModeSlotPacket(int slotNum, ItemStack itemStack) implements Packet<Object> {
}
