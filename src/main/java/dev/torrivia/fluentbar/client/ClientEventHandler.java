package dev.torrivia.fluentbar.client;

import com.mojang.blaze3d.platform.InputConstants;

import dev.torrivia.fluentbar.FluentConfig;
import dev.torrivia.fluentbar.SeamlessLogger;

import net.minecraft.client.KeyMapping;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.common.NeoForge;

/**
 * Client-only side of the mod.
 *
 * This class must only be loaded on the physical client — call it from a
 * {@code Dist.CLIENT} guard in the mod entry point.  It can freely reference
 * Minecraft client classes (KeyMapping, RegisterKeyMappingsEvent, etc.)
 * without crashing dedicated servers.
 */
public class ClientEventHandler {

	/** Default toggle key: GLFW key code 61 ('='). */
	public static final KeyMapping TOGGLE_KEY = new KeyMapping(
		"key.seamlesshotbar.toggle",
		InputConstants.Type.KEYSYM,
		61,
		"key.seamlesshotbar.category"
	);

	/**
	 * Called from the mod entry point after the mod bus is available.
	 * Registers client-only event listeners on both buses.
	 */
	public static void init(IEventBus modEventBus) {
		// KeyMapping registration happens on the MOD bus in NeoForge.
		modEventBus.addListener(ClientEventHandler::onRegisterKeyMappings);

		// Key consumption is a GAME bus event (client tick).
		NeoForge.EVENT_BUS.addListener(ClientEventHandler::onClientTick);
	}

	// ── Event handlers ─────────────────────────────────────────────────────────

	private static void onRegisterKeyMappings(RegisterKeyMappingsEvent event) {
		// TOGGLE_KEY only receives input after it is registered here.
		event.register(TOGGLE_KEY);
	}

	private static void onClientTick(ClientTickEvent.Post event) {
		// Because this is an if, not a loop, at most one queued press is consumed per tick.
		// Further presses toggle on later ticks.
		if (TOGGLE_KEY.consumeClick()) {
			boolean current = FluentConfig.ENABLED.get();
			// The toggle flips ENABLED only. FLUENT and POSITION keep their values.
			FluentConfig.ENABLED.set(!current);
			// Saving writes the new state to the client config file, so the toggle persists across
			// restarts.
			FluentConfig.ENABLED.save();
			SeamlessLogger.info("Seamless Hotbar toggled: " + !current);
		}
	}
}
