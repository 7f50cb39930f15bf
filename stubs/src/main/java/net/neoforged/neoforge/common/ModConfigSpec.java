// Stand-in for NeoForge's ModConfigSpec (the host; not rebuilt), on night-config's TOML files.
package net.neoforged.neoforge.common;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import com.electronwill.nightconfig.core.file.CommentedFileConfig;

/**
 * Keeps defined values in a list and binds them to one TOML file on load.
 */
public class ModConfigSpec {
	private final List<ConfigValue<?>> values;
	private CommentedFileConfig config;

	private ModConfigSpec(List<ConfigValue<?>> values) {
		this.values = values;
	}

	/** Reads the file, adds each missing value with its default and comment, and writes it back. */
	public void load(Path file) {
		file.getParent().toFile().mkdirs();
		config = CommentedFileConfig.builder(file).sync().preserveInsertionOrder().build();
		config.load();
		for (ConfigValue<?> value : values) {
			// Only a missing key gets its default here; NeoForge also corrects a value of the
			// wrong type, which this stub keeps.
			if (!config.contains(value.path)) value.setDefault();
			config.setComment(value.path, value.comment);
		}
		config.save();
	}

	@Override
	public String toString() {
		return values.stream().map(value -> value.path + "=" + value.get()).collect(Collectors.joining(" "));
	}

	public static class Builder {
		private final List<ConfigValue<?>> values = new ArrayList<>();
		private String comment;

		public Builder comment(String comment) {
			this.comment = comment;
			return this;
		}

		public BooleanValue define(String path, boolean defaultValue) {
			return add(new BooleanValue(path, defaultValue));
		}

		public <T extends Enum<T>> EnumValue<T> defineEnum(String path, T defaultValue) {
			return add(new EnumValue<>(path, defaultValue));
		}

		private <V extends ConfigValue<?>> V add(V value) {
			value.comment = comment;
			comment = null;
			values.add(value);
			return value;
		}

		public ModConfigSpec build() {
			ModConfigSpec spec = new ModConfigSpec(values);
			values.forEach(value -> value.spec = spec);
			return spec;
		}
	}

	public static class ConfigValue<T> {
		final String path;
		final T defaultValue;
		String comment;
		ModConfigSpec spec;

		ConfigValue(String path, T defaultValue) {
			this.path = path;
			this.defaultValue = defaultValue;
		}

		public T get() {
			// Before load the config is null, so this throws NullPointerException, unlike
			// NeoForge, which throws IllegalStateException.
			return spec.config.get(path);
		}

		public void set(T value) {
			spec.config.set(path, value);
		}

		void setDefault() {
			set(defaultValue);
		}

		/** Writes the whole config file, as NeoForge does. */
		public void save() {
			spec.config.save();
		}
	}

	public static class BooleanValue extends ConfigValue<Boolean> {
		BooleanValue(String path, boolean defaultValue) {
			super(path, defaultValue);
		}
	}

	/** Kept in the file by the constant's name. */
	public static class EnumValue<T extends Enum<T>> extends ConfigValue<T> {
		EnumValue(String path, T defaultValue) {
			super(path, defaultValue);
		}

		@Override
		public T get() {
			return spec.config.getEnum(path, defaultValue.getDeclaringClass());
		}

		@Override
		public void set(T value) {
			spec.config.set(path, value.name());
		}
	}
}
