package com.ellerel.lib

import app.SecondaryInitResultHandler
import app.map2.DelayedExecutor

internal class DelayedInitDoneCallback(
        private val listener: PvsApi.InitializeDoneListener
) : (Boolean) -> Unit {
    override fun invoke(booleanValue: Boolean) {
        // Same as DelayedInitializeCallback, but the result goes to SecondaryInitResultHandler.
        DelayedExecutor.postDelayed(10000L, SecondaryInitResultHandler(this, booleanValue))
    }
}
