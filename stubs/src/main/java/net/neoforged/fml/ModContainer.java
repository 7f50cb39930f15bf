// Stand-in for FML's ModContainer (the host; not rebuilt): one mod, as the loader hands it in.
package net.neoforged.fml;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.common.ModConfigSpec;

public class ModContainer {
	private final String modId;
	private final Path configDir;
	public final List<ModConfigSpec> configs = new ArrayList<>();

	public ModContainer(String modId, Path configDir) {
		this.modId = modId;
		this.configDir = configDir;
	}

	/** Binds the spec to config/MODID-TYPE.toml: written with its defaults, or read when it exists. */
	public void registerConfig(ModConfig.Type type, ModConfigSpec spec) {
		spec.load(configDir.resolve(modId + "-" + type.name().toLowerCase(Locale.ROOT) + ".toml"));
		configs.add(spec);
	}
}
