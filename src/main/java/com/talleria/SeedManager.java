package com.talleria;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.reflect.Type;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ServerData;
import net.minecraft.client.server.IntegratedServer;

/**
 * Resolves the world seed used to detect slime chunks.
 *
 * <ul>
 *   <li><b>Singleplayer</b>: read straight from the integrated server's world seed.</li>
 *   <li><b>Remote servers</b>: read from a per-server mapping in {@code slimechunk-seeds.json},
 *       keyed by the (lower-cased) server address. Set with {@code /slimechunk seed <value>}.</li>
 * </ul>
 */
public final class SeedManager {

    /**
     * Pretty printing keeps the seed file readable if someone edits it by hand.
     */
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    /**
     * Gson needs the generic type at runtime; without it the values would load as Double, and
     * seeds above 2^53 would lose precision.
     */
    private static final Type MAP_TYPE = new TypeToken<HashMap<String, Long>>() {}.getType();

    private final Path configFile = FabricLoader.getInstance().getConfigDir().resolve("slimechunk-seeds.json");
    private final Map<String, Long> seedsByServer;

    public SeedManager() {
        this.seedsByServer = load();
    }

    /** Returns the active world seed, or {@code null} when none is known (remote, unset). */
    public Long resolveSeed(Minecraft client) {
        IntegratedServer integrated = client.getSingleplayerServer();
        // The integrated server can exist before its overworld is loaded, so both checks are
        // needed before reading the seed.
        if (integrated != null && integrated.overworld() != null) {
            return integrated.overworld().getSeed();
        }

        String key = currentServerKey(client);
        // Null when not on a remote server or when no seed was stored for this address.
        return key == null ? null : seedsByServer.get(key);
    }

    public boolean isRemoteServer(Minecraft client) {
        return client.getSingleplayerServer() == null;
    }

    /** Associates {@code seed} with the currently connected server. */
    public void setSeedForCurrentServer(Minecraft client, long seed) {
        String key = currentServerKey(client);
        // With no current server, the seed is stored under the fixed key "unknown".
        if (key == null) {
            key = "unknown";
        }
        seedsByServer.put(key, seed);
        // Every change is written at once; if saving fails, the value still applies for this
        // session.
        save();
    }

    public Long getSeedForCurrentServer(Minecraft client) {
        String key = currentServerKey(client);
        return key == null ? null : seedsByServer.get(key);
    }

    private static String currentServerKey(Minecraft client) {
        ServerData data = client.getCurrentServer();
        // Lower-casing makes addresses that differ only in case share one entry. The whole address
        // string is the key, so the same host with and without a port gets separate entries.
        return (data == null || data.ip == null) ? null : data.ip.toLowerCase();
    }

    private Map<String, Long> load() {
        try {
            if (Files.exists(configFile)) {
                String json = Files.readString(configFile);
                Map<String, Long> loaded = GSON.fromJson(json, MAP_TYPE);
                // Gson returns null for an empty file, which falls through to an empty map.
                if (loaded != null) {
                    return loaded;
                }
            }
        } catch (IOException | JsonParseException e) {
            SlimeChunkMod.LOGGER.warn("Could not read slime chunk seed config", e);
        }
        // After a read failure the next save writes only what is in memory, replacing the
        // unreadable file.
        return new HashMap<>();
    }

    private void save() {
        try {
            Files.createDirectories(configFile.getParent());
            Files.writeString(configFile, GSON.toJson(seedsByServer));
        } catch (IOException e) {
            SlimeChunkMod.LOGGER.warn("Could not save slime chunk seed config", e);
        }
    }
}
