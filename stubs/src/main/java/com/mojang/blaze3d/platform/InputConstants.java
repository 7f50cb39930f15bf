// Stand-in for Minecraft's InputConstants (the host; not rebuilt).
package com.mojang.blaze3d.platform;

public class InputConstants {
	public enum Type {
		KEYSYM
	}
}
