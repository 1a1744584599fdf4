// Stand-in for Fabric's loader (not served here): where the game keeps its config files.
package net.fabricmc.loader.api;

import java.nio.file.Path;

public final class FabricLoader {
    private static final FabricLoader INSTANCE = new FabricLoader();

    private FabricLoader() {}

    public static FabricLoader getInstance() {
        return INSTANCE;
    }

    /** config under the game folder: the working directory, or the folder the property game.dir names. */
    public Path getConfigDir() {
        return Path.of(System.getProperty("game.dir", "")).resolve("config");
    }
}
