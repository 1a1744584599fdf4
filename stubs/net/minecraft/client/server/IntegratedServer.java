// Stand-in for the game (not served here): it holds the world's Overworld.
package net.minecraft.client.server;

import net.minecraft.server.level.ServerLevel;

public final class IntegratedServer {
    private final ServerLevel overworld;

    public IntegratedServer(ServerLevel overworld) {
        this.overworld = overworld;
    }

    public ServerLevel overworld() {
        return overworld;
    }
}
