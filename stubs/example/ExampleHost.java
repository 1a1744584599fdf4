// Example host: does the game's part (it is not the game), so the mod can be started and used from a terminal.
package example;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;
import net.fabricmc.fabric.api.client.command.v2.FabricClientCommandSource;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.ServerData;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.server.IntegratedServer;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;

public final class ExampleHost {
    private final Minecraft client = new Minecraft();
    private final CommandDispatcher<FabricClientCommandSource> dispatcher = new CommandDispatcher<>();
    private final FabricClientCommandSource source = new FabricClientCommandSource();

    /** Starts the game: creates each client entry point that fabric.mod.json names and initializes it. */
    public ExampleHost() throws Exception {
        ClientTickEvents.END_CLIENT_TICK.clear();
        ClientCommandRegistrationCallback.EVENT.clear();
        // Fixed at 2 chunks, whereas the game takes render distance from the player's options.
        client.options.renderDistance = 2;
        try (Reader meta = new InputStreamReader(
                ExampleHost.class.getResourceAsStream("/fabric.mod.json"), StandardCharsets.UTF_8)) {
            for (JsonElement entry : JsonParser.parseReader(meta).getAsJsonObject()
                    .getAsJsonObject("entrypoints").getAsJsonArray("client")) {
                Class<?> mod = freshLoader(entry.getAsString()).loadClass(entry.getAsString());
                ((ClientModInitializer) mod.getDeclaredConstructor().newInstance()).onInitializeClient();
            }
        }
        // Passes null for the registry access, unlike Fabric, which passes the game's command
        // build context.
        ClientCommandRegistrationCallback.EVENT.fire(callback -> callback.register(dispatcher, null));
    }

    /** Runs one typed line; the README lists them. */
    public void run(String line) throws Exception {
        String[] words = line.trim().split(" +");
        switch (words[0]) {
            case "singleplayer" -> enter(new IntegratedServer(new ServerLevel(Long.parseLong(words[1]))), null, words);
            case "server" -> enter(null, new ServerData(words[1]), words);
            case "leave" -> {
                client.player = null;
                client.level = null;
                client.singleplayerServer = null;
                client.currentServer = null;
            }
            // Clicks only the first registered key, so a mod registering more keys could not press
            // the others.
            case "key" -> client.options.keyMappings.get(0).click(); // the mod's only key
            case "tick" -> ClientTickEvents.END_CLIENT_TICK.fire(listener -> listener.onEndTick(client));
            default -> {
                if (line.startsWith("/")) {
                    try {
                        dispatcher.execute(line.substring(1), source);
                    } catch (CommandSyntaxException e) {
                        System.out.println("[error] " + e.getMessage());
                    }
                } else if (!line.isBlank()) {
                    System.out.println("[error] Unknown input: " + line);
                }
            }
        }
    }

    private void enter(IntegratedServer server, ServerData address, String[] words) {
        int x = words.length > 3 ? Integer.parseInt(words[2]) : 0;
        int z = words.length > 3 ? Integer.parseInt(words[3]) : 0;
        client.singleplayerServer = server;
        client.currentServer = address;
        // Always the Overworld with Y from -64 to 319, whereas the game uses the dimension and
        // height the server sends.
        client.level = new ClientLevel(Level.OVERWORLD, -64, 319);
        client.player = new LocalPlayer(new BlockPos(x, 64, z));
    }

    /** Loads the entry point's package anew, so each start begins with fresh mod state, as a new game process does. */
    private static ClassLoader freshLoader(String entryPoint) {
        String modPackage = entryPoint.substring(0, entryPoint.lastIndexOf('.') + 1);
        URL classes = ExampleHost.class.getProtectionDomain().getCodeSource().getLocation();
        return new URLClassLoader(new URL[] {classes}, ExampleHost.class.getClassLoader()) {
            @Override
            protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
                if (!name.startsWith(modPackage)) {
                    return super.loadClass(name, resolve);
                }
                synchronized (getClassLoadingLock(name)) {
                    Class<?> loaded = findLoadedClass(name);
                    return loaded != null ? loaded : findClass(name);
                }
            }
        };
    }

    public static void main(String[] args) throws Exception {
        ExampleHost host = new ExampleHost();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            try {
                host.run(line);
            } catch (RuntimeException e) {
                System.out.println("[error] " + e);
            }
        }
    }
}
