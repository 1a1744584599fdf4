// Stand-in for the game (not served here): its dimension and Y range.
package net.minecraft.client.multiplayer;

import net.minecraft.resources.Identifier;
import net.minecraft.world.level.Level;

public final class ClientLevel extends Level {
    private final Identifier dimension;
    private final int minY;
    private final int maxY;

    public ClientLevel(Identifier dimension, int minY, int maxY) {
        this.dimension = dimension;
        this.minY = minY;
        this.maxY = maxY;
    }

    public Identifier dimension() {
        return dimension;
    }

    public int getMinY() {
        return minY;
    }

    /** The topmost block's Y. */
    public int getMaxY() {
        return maxY;
    }
}
