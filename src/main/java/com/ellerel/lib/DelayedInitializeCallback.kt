/*
 * Passes the init flag and this callback, whose listener is visible module-wide, to
 * DelayedExecutor.waitForCache with 10000L inside an InitResultHandler.
 */
package com.ellerel.lib

import app.InitResultHandler
import app.map2.DelayedExecutor

internal class DelayedInitializeCallback(
        internal val listener: PvsApi.InitializeDoneListener?
) : (Boolean) -> Unit {
    override fun invoke(booleanValue: Boolean) {
        DelayedExecutor.waitForCache(10000L, InitResultHandler(this, booleanValue))
    }
}
