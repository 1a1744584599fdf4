package com.talleria;

import java.util.Random;

/**
 * Determines whether a chunk is a slime chunk, mirroring Minecraft's generation logic.
 *
 * <p>Minecraft seeds a {@link Random} with the world seed plus several large multipliers
 * derived from the chunk coordinates, xors it with a constant, and a chunk is a slime
 * chunk when the first {@code nextInt(10)} call returns 0 (~10% of chunks).
 */
public final class SlimeChunkHelper {

    private SlimeChunkHelper() {}

    /**
     * Same inputs always give the same answer. For chunk (0, 0) the Random is seeded with
     * worldSeed ^ 0x3ad8025f.
     */
    public static boolean isSlimeChunk(long worldSeed, int chunkX, int chunkZ) {
        // The int-typed products overflow on purpose; the result depends on it.
        Random random = new Random(worldSeed
                + chunkX * chunkX * 4987142
                + chunkX * 5947611
                + chunkZ * chunkZ * 4392871L
                + chunkZ * 389711
                ^ 0x3ad8025fL);
        // This must be the first draw from this Random; any earlier call shifts the result.
        return random.nextInt(10) == 0;
    }
}
