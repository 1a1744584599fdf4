/*
 * Runs the slime-chunk mod end to end through the example host, which starts the mod's client
 * entry points, feeds it typed lines and prints chat, toasts, overlays, gizmos and errors to
 * standard output. Each test begins with the settings and seed files deleted, types lines through
 * type(), and checks the captured text or the files the mod wrote. restart() drops the host, so
 * the next type() builds a new one that loads the mod's classes again and rereads its files. The
 * last test calls the slime-chunk rule directly, without the host.
 */
package com.talleria;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import example.ExampleHost;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.resources.Identifier;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The mod as the example host runs it: each start loads it anew, lines are typed as a user would. */
class SlimeChunkModTest {
    /**
     * Both files live under the config directory, which the loader takes from the game.dir
     * property or else the working directory.
     */
    private static final Path SETTINGS = FabricLoader.getInstance().getConfigDir().resolve("slimechunk.properties");
    private static final Path SEEDS = FabricLoader.getInstance().getConfigDir().resolve("slimechunk-seeds.json");
    /**
     * The toast line is "[toast] " + title + ": " + text, so this prefix matches any toast from
     * the mod.
     */
    private static final String TIP = "[toast] Slime Chunk Highlighter: ";

    /**
     * Null until the first type() of a test; kept between calls so mod state carries over. JUnit
     * makes a new test instance per method, so each test starts with no host.
     */
    private ExampleHost host;

    @BeforeEach
    void clearConfig() throws Exception {
        // The parent must exist because some tests write these files before the host starts.
        Files.createDirectories(SETTINGS.getParent());
        Files.deleteIfExists(SETTINGS);
        Files.deleteIfExists(SEEDS);
    }

    /** Types the lines, starting the game first if it has not started, and returns what was printed. */
    private String type(String... lines) throws Exception {
        PrintStream console = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // The host and stubs print through System.out at each call, so swapping the stream
        // captures everything, including the start-up log when the host is built here.
        System.setOut(new PrintStream(printed, true, StandardCharsets.UTF_8));
        try {
            if (host == null) {
                host = new ExampleHost();
            }
            for (String line : lines) {
                host.run(line);
            }
        } finally {
            // Restored in finally so a failing line does not leave later output captured.
            System.setOut(console);
        }
        return printed.toString(StandardCharsets.UTF_8);
    }

    private String restart(String... lines) throws Exception {
        host = null;
        return type(lines);
    }

    private static int count(String text, String part) {
        // Limit -1 keeps trailing empty pieces, so a match at the very end still counts: "ab ab"
        // splits on "ab" into ["", " ", ""], giving 2. quote() makes "[gizmo]" match literally.
        return text.split(java.util.regex.Pattern.quote(part), -1).length - 1;
    }

    @Test
    void startLogsAndWritesDefaultSettings() throws Exception {
        assertTrue(type().contains("Slime Chunk Highlighter loaded."));
        assertTrue(Files.readString(SETTINGS).contains("joinHint=true"));
    }

    @Test
    void settingsAreReadBackAtTheNextStart() throws Exception {
        // An empty file and "joinHint=TRUE" are both expected to show the tip; "joinHint=yes" is
        // expected not to.
        for (String file : new String[] {"", "joinHint=TRUE", "joinHint=yes"}) {
            Files.writeString(SETTINGS, file);
            assertEquals(!file.endsWith("yes"), restart("singleplayer 1", "tick").contains(TIP), file);
        }
    }

    @Test
    void toggleKeyFlipsOncePerQueuedPressAndSilentlyWithoutPlayer() throws Exception {
        // With no player the press gives no overlay but still flips the state, which is why the
        // toggle below reports disabled.
        assertFalse(type("key", "tick").contains("[overlay]"));
        assertTrue(type("/slimechunk toggle").contains("§cdisabled"));
        // Two presses queued before one tick are expected to be taken in that tick: on, then off.
        String out = type("singleplayer 1", "key", "key", "tick");
        assertTrue(out.indexOf("[overlay] Slime chunks §aon") < out.indexOf("[overlay] Slime chunks §coff"));
        assertTrue(type("/slimechunk toggle").contains("§aenabled"));
    }

    @Test
    void joinTipShowsOncePerJoinWhileOffAndTipOn() throws Exception {
        String out = type("singleplayer 1", "tick", "tick");
        assertEquals(1, count(out, TIP + "Press "));
        assertTrue(out.contains(" to show slime chunks"));
        // Unbinding the mod's key changes the tip from naming the key to naming the command.
        Minecraft.getInstance().options.keyMappings.get(0).setKey(KeyMapping.UNBOUND);
        assertEquals(TIP + "Type /slimechunk toggle to show slime chunks\n",
                type("leave", "tick", "singleplayer 1", "tick"));
        // With highlighting turned on, joining is expected to give no tip.
        assertEquals(0, count(type("leave", "tick", "/slimechunk toggle", "singleplayer 1", "tick"), TIP));
        assertEquals(0, count(restart("/slimechunk hint false", "singleplayer 1", "tick"), TIP));
    }

    @Test
    void usageAndToggleCommands() throws Exception {
        assertTrue(type("/slimechunk").contains("usage: §etoggle§r | §eseed <value>§r | §estatus§r"));
        String out = type("/slimechunk toggle", "/slimechunk toggle");
        assertTrue(out.indexOf("highlighting §aenabled") < out.indexOf("highlighting §cdisabled"));
    }

    @Test
    void seedIsStoredPerLowerCasedAddressAndReadBackExactly() throws Exception {
        assertTrue(type("/slimechunk seed 7").contains("seed set to §e7"));
        // 9007199254740993 is 2^53 + 1, which a double cannot hold exactly, so the file check
        // needs the seed written as an exact long. The mixed-case address is expected under its
        // lower-case form.
        assertTrue(type("server Play.Example.ORG", "/slimechunk seed 9007199254740993")
                .contains("§e9007199254740993§a for this server"));
        String file = Files.readString(SEEDS);
        // A seed set with no server joined is stored under "unknown".
        assertTrue(file.contains("\"unknown\": 7") && file.contains("\"play.example.org\": 9007199254740993"), file);
        assertTrue(restart("server play.example.org", "/slimechunk status")
                .contains("§e9007199254740993 §7(manually set)"));
    }

    @Test
    void refusedSeedOrEmptyOrBrokenFileGivesNoSeed() throws Exception {
        // A refused seed must not create the file; an empty file and a cut-off JSON object must
        // both read as no seed.
        assertTrue(type("server a", "/slimechunk seed abc").contains("[error] "));
        assertFalse(Files.exists(SEEDS));
        Files.writeString(SEEDS, "");
        assertTrue(restart("server a", "/slimechunk status").contains("No seed known for this server."));
        Files.writeString(SEEDS, "{\"a\": 5,");
        assertTrue(restart("server a", "/slimechunk status").contains("No seed known for this server."));
    }

    @Test
    void statusIsAutoDetectedInSingleplayerAndNoneOtherwise() throws Exception {
        assertTrue(type("singleplayer 12345", "/slimechunk status").contains("§e12345 §7(auto-detected)"));
        assertTrue(type("leave", "/slimechunk status").contains("No seed known"));
    }

    @Test
    void hintIsSavedAtOnceAndRefusesNonBooleans() throws Exception {
        assertTrue(type("/slimechunk hint false").contains("Join tip §coff"));
        assertTrue(Files.readString(SETTINGS).contains("joinHint=false"));
        assertTrue(type("/slimechunk hint yes").startsWith("[error] "));
    }

    @Test
    void highlightWallsOnlyBorderNonSlimeChunksOnExactSeams() throws Exception {
        // Seed 1196 has slime chunks (-2,-2) and (-1,-2) alone within two chunks of chunk (0,0).
        assertFalse(type("singleplayer 1196", "tick").contains("[gizmo]"));
        String out = type("/slimechunk toggle", "tick");
        assertEquals(12, count(out, "[gizmo] rect"));
        assertEquals(8, count(out, "[gizmo] line"));
        // Y runs from the host's bottom -64 to 320, one above its top block 319; the same wall at
        // x = -32 is expected in both vertex orders.
        assertTrue(out.contains("rect (-32.0, -64.0, -32.0) (-32.0, 320.0, -32.0) (-32.0, 320.0, -16.0) (-32.0, -64.0, -16.0)"));
        assertTrue(out.contains("rect (-32.0, -64.0, -16.0) (-32.0, 320.0, -16.0) (-32.0, 320.0, -32.0) (-32.0, -64.0, -32.0)"));
        // x = -16 is the seam between the two neighbouring slime chunks, so no wall is expected
        // there.
        assertFalse(out.contains("rect (-16.0, -64.0, -32.0) (-16.0, 320.0, -32.0) (-16.0, 320.0, -16.0)"));
        // A vertical line at the corner (0, -16) of slime chunk (-1, -2).
        assertTrue(out.contains("line (0.0, -64.0, -16.0) (0.0, 320.0, -16.0)"));
    }

    @Test
    void highlightNothingOutsideOverworldOrWithoutSeed() throws Exception {
        type("/slimechunk toggle", "singleplayer 1196");
        // Replaces the level after joining, so only the dimension differs from the run that draws.
        Minecraft.getInstance().level = new ClientLevel(Identifier.fromNamespaceAndPath("minecraft", "the_nether"), 0, 255);
        assertFalse(type("tick").contains("[gizmo]"));
        assertFalse(type("server a", "tick").contains("[gizmo]"));
    }

    @Test
    void slimeChunkRuleMatchesTheGame() {
        // Worked out apart from the mod; (100000, -100006) needs the int products to overflow.
        assertFalse(SlimeChunkHelper.isSlimeChunk(12345, 0, 0));
        assertTrue(SlimeChunkHelper.isSlimeChunk(12345, -2, 1));
        assertTrue(SlimeChunkHelper.isSlimeChunk(12345, 100000, -100006));
        assertFalse(SlimeChunkHelper.isSlimeChunk(12345, 100000, -100033));
        assertTrue(SlimeChunkHelper.isSlimeChunk(-42, 1, 2));
    }
}
