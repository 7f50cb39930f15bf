// Stand-in for Minecraft's HitResult (the host; not rebuilt): what the crosshair aims at.
package net.minecraft.world.phys;

public abstract class HitResult {
	public abstract Type getType();

	public enum Type {
		MISS,
		BLOCK
	}
}
