/*
 * Defines three settings with their defaults on one static builder and seals them into SPEC; other
 * code reads these static fields, and the tests set them directly.
 */
package dev.torrivia.fluentbar;

import net.neoforged.neoforge.common.ModConfigSpec;

/**
 * The CLIENT config that FluentBar registers, kept in {@code config/seamlesshotbar-client.toml}.
 */
public final class FluentConfig {

	private static final ModConfigSpec.Builder BUILDER = new ModConfigSpec.Builder();

	public static final ModConfigSpec.BooleanValue ENABLED = BUILDER
			.comment("Whether Seamless Hotbar acts at all; the toggle key flips it")
			.define("enabled", true);

	public static final ModConfigSpec.BooleanValue FLUENT = BUILDER
			.comment("Scrolling past the hotbar's edge swaps it with the bottom inventory row")
			.define("fluent", true);

	public static final ModConfigSpec.EnumValue<Position> POSITION = BUILDER
			.comment("Which row the hotbar shows: LEFT (vanilla) or RIGHT (the bottom inventory row)")
			.defineEnum("position", Position.LEFT);

	/**
	 * Static fields initialize in textual order, so build() must stay below every define.
	 */
	public static final ModConfigSpec SPEC = BUILDER.build();

	private FluentConfig() {}
}
