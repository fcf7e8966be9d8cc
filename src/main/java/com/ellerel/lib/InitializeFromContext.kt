package com.ellerel.lib

import android.content.Context
import app.map2.DelayedExecutor
import coroutines.a0_2

internal class InitializeFromContext(
        private val message: String,
        private val context: Context,
        private val listener: PvsApi.InitializeDoneListener
): suspend (a0_2) -> Unit {
    override suspend operator fun invoke(scope: a0_2) {
        // Same prefetch as InitializeFromActivity, but this passes the given context as is.
        DelayedExecutor.prefetch( context, Constants.URL_PINS, 0 )
    }
}
