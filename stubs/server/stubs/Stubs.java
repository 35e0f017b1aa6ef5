/*
 * Starts the stand-in servers of stubs/ with their sample data (tests and the start example).
 */
package stubs;

import java.io.File;

public final class Stubs {
    private Stubs() {
    }

    public static void startAll() {
        try {
            stubs.graph.GraphServer.start(new File("stubs/data/graph.json"));
            stubs.football.FootballServer.start(new File("stubs/data/football.json"));
        } catch (Exception e) {
            throw new IllegalStateException("stand-in servers did not start", e);
        }
    }
}
