package com.talleria;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.gizmos.GizmoStyle;
import net.minecraft.gizmos.Gizmos;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

/**
 * Emits slime-chunk boundary walls each client tick through the Gizmos API.
 *
 * <p>Each 16x16 slime chunk is ringed by four vertical quads (walls) exactly on its
 * seams, shown only on edges that border a non-slime chunk — adjacent slime chunks are
 * one continuous area, so no wall is drawn between them. Vertical lines at the four
 * corners frame the area.
 */
public final class SlimeChunkRenderer {

    /**
     * Colours are ARGB. An alpha of 0xB3 is 179/255, about 70%.
     */
    private static final int PILLAR = 0xB333FF33;   // mostly opaque green edge
    private static final int FILL   = 0x4033FF33;   // translucent green wall (~25%)
    private static final GizmoStyle WALL = GizmoStyle.fill(FILL);

    private SlimeChunkRenderer() {}

    public static void register() {
        ClientTickEvents.END_CLIENT_TICK.register(SlimeChunkRenderer::emit);
    }

    private static void emit(Minecraft client) {
        ClientLevel level = client.level;
        LocalPlayer player = client.player;
        // Slime chunks only exist in the Overworld.
        if (!SlimeChunkMod.isEnabled() || level == null || player == null
                || !level.dimension().equals(Level.OVERWORLD)) {
            return;
        }

        Long seed = SlimeChunkMod.seeds().resolveSeed(client);
        if (seed == null) {
            return;
        }

        int minY = level.getMinY();
        // getMaxY is the top block itself, so +1 reaches its upper face.
        int maxY = level.getMaxY() + 1;
        // The radius is in chunks, so (2r+1)^2 chunks are checked every tick, each with up to five
        // seed tests. For r = 12 that is 625 chunks.
        int radius = client.options.getEffectiveRenderDistance();
        // An arithmetic shift rounds down for negatives, so block -1 is in chunk -1, not 0.
        int centerChunkX = player.blockPosition().getX() >> 4;
        int centerChunkZ = player.blockPosition().getZ() >> 4;

        for (int cx = centerChunkX - radius; cx <= centerChunkX + radius; cx++) {
            for (int cz = centerChunkZ - radius; cz <= centerChunkZ + radius; cz++) {
                if (!SlimeChunkHelper.isSlimeChunk(seed, cx, cz)) {
                    continue;
                }
                int x0 = cx << 4;
                int z0 = cz << 4;
                // x1 and z1 are the neighbouring chunk's start, so the walls sit exactly on the
                // shared seams.
                int x1 = x0 + 16;
                int z1 = z0 + 16;

                // Walls on edges that border non-slime chunks only.
                if (!SlimeChunkHelper.isSlimeChunk(seed, cx, cz - 1)) wall(x0, z0, x1, z0, minY, maxY); // -Z
                if (!SlimeChunkHelper.isSlimeChunk(seed, cx, cz + 1)) wall(x0, z1, x1, z1, minY, maxY); // +Z
                if (!SlimeChunkHelper.isSlimeChunk(seed, cx - 1, cz)) wall(x0, z0, x0, z1, minY, maxY); // -X
                if (!SlimeChunkHelper.isSlimeChunk(seed, cx + 1, cz)) wall(x1, z0, x1, z1, minY, maxY); // +X

                // Vertical corner framing.
                pillar(x0, z0, minY, maxY);
                pillar(x1, z0, minY, maxY);
                pillar(x0, z1, minY, maxY);
                pillar(x1, z1, minY, maxY);
            }
        }
    }

    /** Translucent vertical wall along the axis-aligned edge (xa,za)-(xb,zb). */
    private static void wall(int xa, int za, int xb, int zb, int minY, int maxY) {
        // The points go bottom-start, top-start, top-end, bottom-end, forming a closed loop.
        Vec3 a = new Vec3(xa, minY, za);
        Vec3 b = new Vec3(xa, maxY, za);
        Vec3 c = new Vec3(xb, maxY, zb);
        Vec3 d = new Vec3(xb, minY, zb);
        Gizmos.rect(a, b, c, d, WALL);
        Gizmos.rect(d, c, b, a, WALL); // opposite winding so culling can't drop it either side
    }

    private static void pillar(int x, int z, int minY, int maxY) {
        Gizmos.line(new Vec3(x, minY, z), new Vec3(x, maxY, z), PILLAR, 2.0f);
    }
}
