// Stand-in for Minecraft's KeyMapping (the host; not rebuilt): counts the presses of its key.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;

public class KeyMapping {
	private final int keyCode;
	private int clickCount;

	public KeyMapping(String name, InputConstants.Type type, int keyCode, String category) {
		this.keyCode = keyCode;
	}

	/** A press of a GLFW key; the game calls it on its registered mappings only. */
	public void click(int keyCode) {
		if (keyCode == this.keyCode) clickCount++;
	}

	public boolean consumeClick() {
		if (clickCount == 0) return false;
		clickCount--;
		return true;
	}
}
