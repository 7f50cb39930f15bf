// Stand-in for NeoForge's ClientTickEvent (the host; not rebuilt).
package net.neoforged.neoforge.client.event;

import net.neoforged.bus.api.Event;

public abstract class ClientTickEvent extends Event {
	/** Posted on NeoForge.EVENT_BUS at the end of each client tick. */
	public static class Post extends ClientTickEvent {
	}
}
