// Stand-in for the Puree log library (com.cookpad.puree), which no reachable registry serves:
// only the members the point-card client calls. How an output reports one sent batch.
package com.cookpad.puree.async;

public interface AsyncResult {
    void success();

    void fail();
}
