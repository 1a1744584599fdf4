// Stand-in for Fabric API (not served here): the event on which mods register client commands.
package net.fabricmc.fabric.api.client.command.v2;

import com.mojang.brigadier.CommandDispatcher;
import net.fabricmc.fabric.api.event.Event;

@FunctionalInterface
public interface ClientCommandRegistrationCallback {
    Event<ClientCommandRegistrationCallback> EVENT = new Event<>();

    /** registryAccess stands for the game's registries, which the mod does not use. */
    void register(CommandDispatcher<FabricClientCommandSource> dispatcher, Object registryAccess);
}
