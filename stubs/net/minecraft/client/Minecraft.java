// Stand-in for the game (not served here): holds the session state that the example host sets.
package net.minecraft.client;

import net.minecraft.client.gui.Gui;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.ServerData;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.server.IntegratedServer;

public final class Minecraft {
    private static Minecraft instance;

    public final Gui gui = new Gui();
    public final Options options = new Options();
    public LocalPlayer player;
    public ClientLevel level;
    public IntegratedServer singleplayerServer;
    public ServerData currentServer;

    /**
     * Takes no arguments, unlike the game's constructor, which takes its launch configuration.
     */
    public Minecraft() {
        instance = this;
    }

    public static Minecraft getInstance() {
        return instance;
    }

    public IntegratedServer getSingleplayerServer() {
        return singleplayerServer;
    }

    public ServerData getCurrentServer() {
        return currentServer;
    }
}
