// Stand-in for the game (not served here): render distance and the registered keys.
package net.minecraft.client;

import java.util.ArrayList;
import java.util.List;

public final class Options {
    public final List<KeyMapping> keyMappings = new ArrayList<>();
    public int renderDistance;

    public int getEffectiveRenderDistance() {
        return renderDistance;
    }
}
