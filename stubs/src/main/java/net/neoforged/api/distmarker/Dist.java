// Stand-in for NeoForge's Dist (the host; not rebuilt): which physical side runs.
package net.neoforged.api.distmarker;

public enum Dist {
	CLIENT,
	DEDICATED_SERVER
}
