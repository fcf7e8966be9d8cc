// Stand-in for the Puree log library (com.cookpad.puree), which no reachable registry serves:
// only the members the point-card client calls. A log type that outputs are registered for.
package com.cookpad.puree;

public interface PureeLog {
}
