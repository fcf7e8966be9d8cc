// Stand-in for the Puree log library (com.cookpad.puree), which no reachable registry serves:
// only the members the point-card client calls. Changes a log before its output gets it; a null
// result drops the log.
package com.cookpad.puree;

import com.google.gson.JsonObject;

public interface PureeFilter {
    JsonObject apply(JsonObject jsonLog);
}
