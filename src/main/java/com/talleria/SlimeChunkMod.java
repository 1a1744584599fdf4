/*
 * Client entry point: startup builds the shared SeedManager, reads the join-hint setting,
 * registers the renderer's tick handler and the /slimechunk client commands, and adds a toggle key
 * whose tick handler also shows a join hint. The static enabled flag is shared state: the key and
 * the toggle command flip it, and the renderer reads it through isEnabled, while seeds() hands the
 * renderer and commands the same SeedManager. Only joinHint is saved to the properties file;
 * enabled starts false on every launch. seeds() returns null until onInitializeClient has run, so
 * everything that uses it depends on that call coming first.
 */
package com.talleria;

import com.mojang.brigadier.arguments.BoolArgumentType;
import com.mojang.brigadier.arguments.LongArgumentType;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Properties;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;
import net.fabricmc.fabric.api.client.command.v2.ClientCommands;
import net.fabricmc.fabric.api.client.command.v2.FabricClientCommandSource;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keymapping.v1.KeyMappingHelper;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.toasts.SystemToast;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class SlimeChunkMod implements ClientModInitializer {
    public static final String MOD_ID = "slimechunk";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    private static final Path SETTINGS_FILE = FabricLoader.getInstance().getConfigDir().resolve("slimechunk.properties");
    /**
     * The same id instance is passed on every call, so addOrUpdate updates a toast already shown
     * under that id rather than stacking another.
     */
    private static final SystemToast.SystemToastId HINT_TOAST = new SystemToast.SystemToastId(10_000L);

    private static SeedManager seedManager;
    private static boolean enabled = false;
    private static boolean joinHint = true;
    /**
     * Whether a player existed on the previous tick, so the hint fires only on the tick where the
     * player goes from absent to present.
     */
    private static boolean wasInWorld = false;

    public static SeedManager seeds() {
        return seedManager;
    }

    public static boolean isEnabled() {
        return enabled;
    }

    @Override
    public void onInitializeClient() {
        // Created before any handler is registered, so seeds() is already non-null when the
        // renderer's tick handler or a command first calls it.
        seedManager = new SeedManager();
        loadSettings();

        SlimeChunkRenderer.register();
        registerCommands();

        // Toggle key in its own category of the controls screen.
        KeyMapping.Category category = KeyMapping.Category.register(
                Identifier.fromNamespaceAndPath(MOD_ID, "keys"));
        KeyMapping toggleKey = KeyMappingHelper.registerKeyMapping(
                new KeyMapping("key.slimechunk.toggle", 64, category));

        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // Drained in a loop so each press queued within one tick flips the flag; two presses
            // in the same tick leave it unchanged.
            while (toggleKey.consumeClick()) {
                enabled = !enabled;
                if (client.player != null) {
                    client.player.sendOverlayMessage(Component.literal(
                            "Slime chunks " + (enabled ? "§aon" : "§coff")));
                }
            }

            // Remind people how to turn it on; shown when entering a world while off.
            boolean inWorld = client.player != null;
            // Example: joining with enabled false and joinHint true shows the toast on the first
            // tick that has a player; while the player stays, wasInWorld is true and nothing
            // repeats, but leaving and rejoining shows it again.
            if (inWorld && !wasInWorld && joinHint && !enabled) {
                // With no key bound, the hint names the command instead of a key.
                Component how = toggleKey.isUnbound()
                        ? Component.literal("Type /slimechunk toggle to show slime chunks")
                        : Component.literal("Press ").append(toggleKey.getTranslatedKeyMessage())
                                .append(" to show slime chunks");
                SystemToast.addOrUpdate(client.gui.toastManager(), HINT_TOAST,
                        Component.literal("Slime Chunk Highlighter"), how);
            }
            // Updated every tick even when the hint is off, so turning the hint on while in a
            // world shows nothing until the next join.
            wasInWorld = inWorld;
        });

        LOGGER.info("Slime Chunk Highlighter loaded.");
    }

    private void registerCommands() {
        ClientCommandRegistrationCallback.EVENT.register((dispatcher, registryAccess) -> dispatcher.register(
                ClientCommands.literal("slimechunk")
                        .then(ClientCommands.literal("toggle")
                                .executes(ctx -> {
                                    // Same flag the key flips; neither change is written to the
                                    // settings file.
                                    enabled = !enabled;
                                    feedback(ctx.getSource(),
                                            "Slime chunk highlighting " + (enabled ? "§aenabled" : "§cdisabled") + "§r.");
                                    return 1;
                                }))
                        .then(ClientCommands.literal("seed")
                                .then(ClientCommands.argument("value", LongArgumentType.longArg())
                                        .executes(ctx -> {
                                            long seed = LongArgumentType.getLong(ctx, "value");
                                            // With no current server entry (for example in
                                            // singleplayer), SeedManager stores the seed under the
                                            // key "unknown".
                                            seedManager.setSeedForCurrentServer(Minecraft.getInstance(), seed);
                                            feedback(ctx.getSource(),
                                                    "§aSlime chunk seed set to §e" + seed + "§a for this server.");
                                            return 1;
                                        })))
                        .then(ClientCommands.literal("status")
                                .executes(ctx -> {
                                    Minecraft client = Minecraft.getInstance();
                                    Long seed = seedManager.resolveSeed(client);
                                    if (seed == null) {
                                        feedback(ctx.getSource(),
                                                "§eNo seed known for this server. Use §f/slimechunk seed <value>§e.");
                                    } else {
                                        // In singleplayer the seed comes from the integrated
                                        // server's world, so that case is labelled auto-detected
                                        // and the stored per-server mapping is labelled manually
                                        // set.
                                        String src = seedManager.isRemoteServer(client) ? "manually set" : "auto-detected";
                                        feedback(ctx.getSource(), "§aActive seed: §e" + seed + " §7(" + src + ")");
                                    }
                                    return 1;
                                }))
                        .then(ClientCommands.literal("hint")
                                .then(ClientCommands.argument("on", BoolArgumentType.bool())
                                        .executes(ctx -> {
                                            // Unlike enabled, this choice is saved straight away
                                            // so it survives restarts.
                                            joinHint = BoolArgumentType.getBool(ctx, "on");
                                            saveSettings();
                                            feedback(ctx.getSource(),
                                                    "Join tip " + (joinHint ? "§aon" : "§coff") + "§r.");
                                            return 1;
                                        })))
                        .executes(ctx -> {
                            feedback(ctx.getSource(),
                                    "§a/slimechunk§r — usage: §etoggle§r | §eseed <value>§r | §estatus§r | §ehint <true|false>§r");
                            return 1;
                        })));
    }

    private static void loadSettings() {
        // On first run the file is written with the current default (joinHint true) instead of
        // being read.
        if (!Files.exists(SETTINGS_FILE)) {
            saveSettings(); // create the file with default values
            return;
        }
        Properties p = new Properties();
        try (Reader r = Files.newBufferedReader(SETTINGS_FILE)) {
            p.load(r);
            // A missing key falls back to true; any other text than "true", in any letter case,
            // parses as false.
            joinHint = Boolean.parseBoolean(p.getProperty("joinHint", "true"));
        } catch (IOException e) {
            // On a read failure joinHint keeps the value it already had.
            LOGGER.warn("Could not read slime chunk settings", e);
        }
    }

    private static void saveSettings() {
        Properties p = new Properties();
        p.setProperty("joinHint", String.valueOf(joinHint));
        try {
            // The config directory is created first so opening the writer does not fail when it is
            // missing.
            Files.createDirectories(SETTINGS_FILE.getParent());
            try (Writer w = Files.newBufferedWriter(SETTINGS_FILE)) {
                p.store(w, "Slime Chunk Highlighter - joinHint: show the how-to toast when joining a world");
            }
        } catch (IOException e) {
            LOGGER.warn("Could not save slime chunk settings", e);
        }
    }

    /**
     * Messages are sent as literal components, so the § formatting codes in the strings style the
     * chat text.
     */
    private static void feedback(FabricClientCommandSource source, String message) {
        source.sendFeedback(Component.literal(message));
    }
}
