package com.gmail.poikilotherm383;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.util.List;
import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class SplodieTest {
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private Server server;

    @BeforeEach
    void start() throws Exception {
        System.setOut(new PrintStream(out, true));
        server = new Server();
        server.pluginManager.load(new File("target/classes")); // as the server loads a jar
        run("world nether", "join alice world 1.5 64 -2.5", "join bob nether 3 4 5", "op alice");
    }

    private void run(String... lines) {
        for (String line : lines) {
            server.run(line);
        }
    }

    private List<String> told(String player) {
        // Returns the live message list, so comparisons cover order and count, not just the last
        // line.
        return player == null ? server.console.messages : server.getPlayer(player).messages;
    }

    private static List<String> events(String world) {
        return Bukkit.getWorld(world).events;
    }

    @Test
    void logsStartAndStop() {
        server.stop();
        assertTrue(out.toString().contains("[Splodie] INFO: 'Splodie is starting up!"));
        assertTrue(out.toString().contains("[Splodie] INFO: 'Splodie is shutting down!"));
    }

    @Test
    void explodeBlowsUpAnOp() {
        // The server strips the leading slash in bob's line, so it reaches the same command.
        run("as alice explode", "as bob /explode", "explode");
        assertEquals(List.of("Boom!"), told("alice"));
        assertEquals(List.of("explosion of power 10.0 at world 1.5, 64.0, -2.5 yaw 0.0 pitch 0.0"), events("world"));
        // Each refusal is followed by the usage line, which the server sends when onCommand
        // returns false.
        assertEquals(List.of("You must be an op to use this command.", "/explode [player]"), told("bob"));
        assertEquals(List.of("You must be a player", "/explode [player]"), told(null));
        assertEquals(List.of(), events("nether"));
    }

    @Test
    void explodeOtherBlowsUpThatPlayerInTheirWorld() {
        run("explode bob", "explode carol", "as bob explode alice");
        assertEquals(List.of("explosion of power 10.0 at nether 3.0, 4.0, 5.0 yaw 0.0 pitch 0.0"), events("nether"));
        // The usage line follows carol's offline message, so that case also returns false.
        assertEquals(List.of("Boom! bob has been exploded!", "carol is not online.", "/explode [player]"), told(null));
        assertEquals(List.of("You must be an op to use this command.", "/explode [player]"), told("bob"));
        assertEquals(List.of(), events("world"));
    }

    @Test
    void boomwalkSpawnsPrimedTnt() {
        run("as bob boomwalk", "boomwalk");
        // Bob needs no op here, and a primed TNT appears at once where he stands.
        assertEquals(List.of("Boomwalking has been enabled!"), told("bob"));
        assertEquals(List.of("spawned PRIMED_TNT at nether 3.0, 4.0, 5.0 yaw 0.0 pitch 0.0"), events("nether"));
        assertEquals(List.of("You must be a player.", "/boomwalk"), told(null));
    }
}
