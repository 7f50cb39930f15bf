// Stand-in for FML's FMLEnvironment (the host; not rebuilt).
package net.neoforged.fml.loading;

import net.neoforged.api.distmarker.Dist;

public class FMLEnvironment {
	/** The side the loader runs: the client here; a dedicated server's loader sets DEDICATED_SERVER. */
	public static Dist dist = Dist.CLIENT;
}
