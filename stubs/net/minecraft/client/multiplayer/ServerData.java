// Stand-in for the game (not served here): the address typed to join.
package net.minecraft.client.multiplayer;

public final class ServerData {
    public final String ip;

    public ServerData(String ip) {
        this.ip = ip;
    }
}
