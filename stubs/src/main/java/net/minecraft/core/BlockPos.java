// Stand-in for Minecraft's BlockPos (the host; not rebuilt).
package net.minecraft.core;

public record BlockPos(int x, int y, int z) {
}
