/*
 * Forwards an init-done flag to DelayedExecutor.waitForCache with 10000L, wrapped in a
 * SecondaryInitResultHandler that also holds this callback and its listener.
 */
package com.ellerel.lib

import app.SecondaryInitResultHandler
import app.map2.DelayedExecutor

internal class DelayedInitDoneCallback(
        internal val listener: PvsApi.InitializeDoneListener?
) : (Boolean) -> Unit {
    override fun invoke(booleanValue: Boolean) {
        DelayedExecutor.waitForCache(10000L, SecondaryInitResultHandler(this, booleanValue))
    }
}
