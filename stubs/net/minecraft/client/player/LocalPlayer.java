// Stand-in for the game (not served here): its position; the overlay is a line on standard output.
package net.minecraft.client.player;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;

public final class LocalPlayer {
    private final BlockPos position;

    public LocalPlayer(BlockPos position) {
        this.position = position;
    }

    public BlockPos blockPosition() {
        return position;
    }

    public void sendOverlayMessage(Component message) {
        System.out.println("[overlay] " + message);
    }
}
