/*
 * Constructs the mod directly on a fresh mod bus, with dist set to DEDICATED_SERVER and a config
 * file that already holds enabled = false. The test then checks that the stored value is read and
 * missing keys are written with their defaults. It also checks that posting the key-mapping event
 * adds nothing.
 */
package dev.torrivia.fluentbar;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.KeyMapping;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.loading.FMLEnvironment;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The mod on a dedicated server, constructed as the loader does there. */
class ServerTest {

	@Test
	void loadsConfigOnlyAndReadsValuesAlreadyInIt(@TempDir Path configDir) throws Exception {
		Files.writeString(configDir.resolve("seamlesshotbar-client.toml"), "enabled = false\n");
		// dist is static and keeps this value after the test.
		FMLEnvironment.dist = Dist.DEDICATED_SERVER;
		IEventBus modBus = BusBuilder.builder().build();
		new FluentBar(modBus, new ModContainer(FluentBar.MOD_ID, configDir));

		assertFalse(Util.isEnabled());
		assertTrue(Files.readString(configDir.resolve("seamlesshotbar-client.toml")).contains("fluent = true"));
		List<KeyMapping> keyMappings = new ArrayList<>();
		modBus.post(new RegisterKeyMappingsEvent(keyMappings));
		// An empty list shows the mod added no key mapping on this side.
		assertTrue(keyMappings.isEmpty());
	}
}
