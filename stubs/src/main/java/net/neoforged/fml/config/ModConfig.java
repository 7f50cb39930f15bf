// Stand-in for FML's ModConfig (the host; not rebuilt).
package net.neoforged.fml.config;

public class ModConfig {
	public enum Type {
		CLIENT
	}
}
