/*
 * Tests that start the SpawnEntity plug-in through Server.run, feed it typed lines and check the
 * lines it prints, prefixed "message:" for the player, "console:", "spawned:" and "sound:". A line
 * with a leading slash comes from the player, who holds only the permission nodes given to run,
 * and any other line comes from the console, which passes every permission check. Each test gets a
 * fresh temporary folder, so config.yml is absent unless the test writes it before calling run.
 */
package me.talvevio.SpawnEntity;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;
import org.bukkit.Server;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Each test starts the stand-in server as its main does: plugin.yml names Main, typed lines reach onCommand. */
class MainTest {
    /**
     * The section signs appear because the plug-in's colour codes reach the output already
     * translated.
     */
    private static final String USAGE = "message: §cUsage: /spawn [entity/help/reload]";
    private static final String NO_PERMISSION = "message: §cYou don't have permission to use that command!";
    /**
     * World "world" at 0, 64, 0 is where Server.run places the player, so sounds and spawns land
     * there.
     */
    private static final String SOUND = "sound: ENTITY_PLAYER_LEVELUP at world 0.0 64.0 0.0, volume 1.0, pitch 1.0";

    @TempDir
    File folder;
    /**
     * Set by run and read only after it returns, to inspect what the plug-in registered.
     */
    Server server;

    private List<String> run(BufferedReader in, String... permissions) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Server.run returns only after the input ends and onDisable has run, so out then holds
        // every line, including the disable log line.
        server = Server.run(folder, permissions, in, new PrintStream(out, true, "UTF-8"));
        // Splitting on any line break keeps the tests independent of the platform separator; split
        // drops the trailing empty string.
        return Arrays.asList(out.toString("UTF-8").split("\\R"));
    }

    private List<String> run(String input, String... permissions) throws Exception {
        return run(new BufferedReader(new StringReader(input)), permissions);
    }

    private static List<String> starting(String prefix, List<String> lines) {
        // Prefix matching lets a check ignore extra detail such as the powered flag after a spawn
        // line.
        return lines.stream().filter(line -> line.startsWith(prefix)).collect(Collectors.toList());
    }

    private File config() {
        // Server.run puts the data folder at plugins/ plus the plugin.yml name, which this path
        // assumes is SpawnEntity.
        return new File(folder, "plugins/SpawnEntity/config.yml");
    }

    private void writeConfig(String yaml) throws IOException {
        // The temporary folder starts empty, so the plugins directories must be created first.
        config().getParentFile().mkdirs();
        Files.write(config().toPath(), yaml.getBytes(StandardCharsets.UTF_8));
    }

    @Test
    void startWritesTheDefaultConfigAndRegistersTheListener() throws Exception {
        // Empty input sends no command, so only the enable and disable log lines appear.
        List<String> out = run("");
        assertEquals(Arrays.asList("[SpawnEntity]  - SpawnEntity was activated! Created by ExampleDev.",
                "[SpawnEntity]  - SpawnEntity was disabled. Maby it was an error?"), out);
        assertTrue(new String(Files.readAllBytes(config().toPath()), StandardCharsets.UTF_8)
                .contains("reloadMessage: '&aSpawnEntity was reloaded!'"));
        assertInstanceOf(Main.class, server.getPluginManager().getListeners().get(0));
    }

    @Test
    void startKeepsWhatTheOwnerSet() throws Exception {
        // Written before start, so the saved config keeps this key while defaults fill in the
        // rest.
        writeConfig("general:\n  reloadMessage: '&eOwn'\n");
        assertTrue(run("/spawn reload", "spawn.reload").contains("message: §eOwn"));
        assertTrue(new String(Files.readAllBytes(config().toPath()), StandardCharsets.UTF_8).contains("&eOwn"));
    }

    @Test
    void helpNeedsNoPermission() throws Exception {
        // Upper case checks that help matches without regard to case; the player holds no nodes
        // here.
        List<String> out = run("/spawn HELP");
        assertTrue(out.contains("message: §2Plugin created by §eExampleDev"));
        assertFalse(out.contains(NO_PERMISSION));
    }

    @Test
    void consoleGetsHelpAndReloadButSpawnsNothing() throws Exception {
        // No leading slash, so all three commands come from the console.
        List<String> out = run("spawn help\nspawn reload\nspawn creeper\n");
        assertTrue(out.contains("console: §2Plugin created by §eExampleDev"));
        assertTrue(out.contains("console: §aSpawnEntity was reloaded!"));
        assertTrue(out.contains("console: §cOnly a player can spawn an entity!"));
        assertTrue(starting("spawned:", out).isEmpty());
    }

    @Test
    void noOrUnknownArgumentShowsUsage() throws Exception {
        // Player.hasPermission matches nodes exactly, so "spawn.*" works only if the plug-in
        // checks that node itself.
        List<String> out = run("/spawn\n/spawn iron\n/spawn dog\n/spawn ender\n", "spawn.*");
        assertEquals(4, starting(USAGE, out).size());
        assertTrue(starting("spawned:", out).isEmpty());
    }

    @Test
    void everyMobSpawnsAtThePlayerWithTheSound() throws Exception {
        String[][] mobs = {{"creeper", "CREEPER"}, {"skeleton", "SKELETON"}, {"zombie", "ZOMBIE"},
            {"spider", "SPIDER"}, {"villager", "VILLAGER"}, {"ghast", "GHAST"}, {"cave spider", "CAVE_SPIDER"},
            {"cave", "CAVE_SPIDER"}, {"sheep", "SHEEP"}, {"chicken", "CHICKEN"}, {"bat", "BAT"}, {"cow", "COW"},
            {"mushroom cow", "MUSHROOM_COW"}, {"mushroom", "MUSHROOM_COW"}, {"pig", "PIG"}, {"rabbit", "RABBIT"},
            {"squid", "SQUID"}, {"blaze", "BLAZE"}, {"enderman", "ENDERMAN"}, {"pigman", "PIG_ZOMBIE"},
            {"guardian", "GUARDIAN"}, {"endermite", "ENDERMITE"}, {"magma cube", "MAGMA_CUBE"},
            {"magma", "MAGMA_CUBE"}, {"cube", "MAGMA_CUBE"}, {"silverfish", "SILVERFISH"}, {"slime", "SLIME"},
            {"witch", "WITCH"}, {"wither", "WITHER"}, {"horse", "HORSE"}, {"ocelot", "OCELOT"}, {"wolf", "WOLF"},
            {"iron golem", "IRON_GOLEM"}, {"golem", "IRON_GOLEM"}, {"ender dragon", "ENDER_DRAGON"},
            {"dragon", "ENDER_DRAGON"}, {"giant", "GIANT"}, {"shulk", "SHULKER"}};
        StringBuilder input = new StringBuilder();
        for (String[] mob : mobs) {
            // Server prints each command's spawns right after it, so the i-th spawned line belongs
            // to the i-th mob.
            input.append("/spawn ").append(mob[0]).append('\n');
        }
        List<String> out = run(input.toString(), "spawn.*");
        List<String> spawned = starting("spawned:", out);
        assertEquals(mobs.length, spawned.size());
        for (int i = 0; i < mobs.length; i++) {
            // The mob name is the failure message, naming which alias broke.
            assertTrue(spawned.get(i).startsWith("spawned: " + mobs[i][1] + " at world 0.0 64.0 0.0"), mobs[i][0]);
        }
        assertEquals(mobs.length, starting(SOUND, out).size());
    }

    @Test
    void poweredCreeperIsPowered() throws Exception {
        assertTrue(run("/spawn powered creeper", "spawn.creeper")
                .contains("spawned: CREEPER at world 0.0 64.0 0.0, powered: true"));
    }

    @Test
    void withoutTheNodeNothingSpawns() throws Exception {
        // Both refusals must also skip the sound, not just the spawn.
        List<String> out = run("/spawn creeper\n/spawn powered creeper\n", "spawn.reload");
        assertEquals(2, starting(NO_PERMISSION, out).size());
        assertTrue(starting("spawned:", out).isEmpty());
        assertTrue(starting("sound:", out).isEmpty());
    }

    @Test
    void eachBranchChecksItsOwnOrItsBaseMobsNode() throws Exception {
        // pigman passes through spawn.zombie and cube through spawn.magma.cube, while skeleton has
        // no node and is refused.
        List<String> out = run("/spawn pigman\n/spawn cube\n/spawn skeleton\n", "spawn.zombie", "spawn.magma.cube");
        assertEquals(2, starting("spawned:", out).size());
        assertTrue(starting("spawned:", out).get(0).startsWith("spawned: PIG_ZOMBIE"));
        assertEquals(1, starting(NO_PERMISSION, out).size());
    }

    @Test
    void reloadReadsTheEditedFile() throws Exception {
        // Writing the file inside readLine edits it after onEnable has saved the defaults but
        // before the reload line is handled, as an owner editing a running server would.
        BufferedReader in = new BufferedReader(new StringReader("/spawn reload\n")) {
            @Override
            public String readLine() throws IOException {
                writeConfig("general:\n  reloadMessage: '&bEdited &lnow'\n");
                return super.readLine();
            }
        };
        List<String> out = run(in, "spawn.reload");
        assertTrue(out.contains("message: §bEdited §lnow"));
        // No usage line shows that reload was taken as a command, not an unknown mob.
        assertFalse(out.contains(USAGE));
    }

    @Test
    void wildcardDoesNotCoverReload() throws Exception {
        // The wildcard node covers mobs only; reload still needs spawn.reload.
        List<String> out = run("/spawn reload", "spawn.*");
        assertTrue(out.contains(NO_PERMISSION));
        assertFalse(out.contains("message: §aSpawnEntity was reloaded!"));
    }
}
