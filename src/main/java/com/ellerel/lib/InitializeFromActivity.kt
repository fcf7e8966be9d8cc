package com.ellerel.lib

import android.app.Activity
import app.map2.DelayedExecutor
import coroutines.a0_2

internal class InitializeFromActivity(
        private val message: String,
        private val activity: Activity,
        private val listener: PvsApi.InitializeDoneListener
): suspend (a0_2) -> Unit {
    override suspend operator fun invoke(scope: a0_2) {
        // The prefetch gets the application context, not the activity itself.
        val context = activity.applicationContext
        DelayedExecutor.prefetch( context, Constants.URL_PINS, 0 )
    }
}
