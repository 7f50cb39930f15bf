/*
 * Mod entry point that registers the client config spec and, only on the physical client, hooks
 * key-mapping and tick listeners onto the event buses before logging startup.
 */
package dev.torrivia.fluentbar;

import dev.torrivia.fluentbar.client.ClientEventHandler;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.loading.FMLEnvironment;

@Mod("seamlesshotbar")
public class FluentBar {

	public static final String MOD_ID = "seamlesshotbar";

	public FluentBar(IEventBus modEventBus, ModContainer modContainer) {
		// Register config under CLIENT type.
		modContainer.registerConfig(ModConfig.Type.CLIENT, FluentConfig.SPEC);

		// This guard keeps client-only classes such as KeyMapping from loading on a dedicated
		// server.
		if (FMLEnvironment.dist == Dist.CLIENT) {
			ClientEventHandler.init(modEventBus);
			SeamlessLogger.info("Seamless Hotbar initialized (client)");
		}
	}
}
