/*
 * Checks that join, quit and death messages reach only players within range. Players 200 blocks
 * apart hear each other, and one 400 away does not until proximity-range 500.
 */
package com.selbemex;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class ProximityTest extends ServerTest {

    @Test
    void joinQuitAndDeathMessagesReachOnlyPlayersInRange() {
        // Clears the start-up output.
        run();
        assertEquals("[alice] alice joined\n", run("join alice"));
        assertEquals("[alice] bob joined\n[bob] bob joined\n", run("join bob 200 65 0"));
        assertEquals("[bob] carol joined\n[carol] carol joined\n", run("join carol 400 65 0"));
        assertEquals("[alice] alice died\n", run("alice die"));
        assertEquals("[bob] carol left\n[carol] carol left\n", run("quit carol"));
        run("console /ossetting proximity-range 500");
        assertEquals("[alice] carol joined\n[bob] carol joined\n[carol] carol joined\n", run("join carol 400 65 0"));
    }
}
