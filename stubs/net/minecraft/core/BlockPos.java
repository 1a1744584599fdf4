// Stand-in for the game (not served here).
package net.minecraft.core;

public record BlockPos(int getX, int getY, int getZ) {}
