// Stand-in for the Puree log library (com.cookpad.puree), which no reachable registry serves:
// only the members the point-card client calls. The process-wide entry point.
package com.cookpad.puree;

public class Puree {
    /** Set by the app once configured; send() needs it. */
    public static PureeLogger logger;

    public static void send(PureeLog log) {
        PureeLogger current;
        synchronized (Puree.class) {
            current = logger;
        }
        if (current == null) {
            throw new IllegalStateException("Puree is not initialized");
        }
        current.send(log);
    }
}
