// Stand-in for Fabric API (not served here): who runs a client command; feedback goes to chat, here standard output.
package net.fabricmc.fabric.api.client.command.v2;

import net.minecraft.network.chat.Component;

public final class FabricClientCommandSource {
    public void sendFeedback(Component message) {
        System.out.println("[chat] " + message);
    }
}
