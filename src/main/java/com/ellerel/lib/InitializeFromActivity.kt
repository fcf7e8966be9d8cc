/*
 * Suspend function object that asks DelayedExecutor to cache small images from Constants.URL_PINS
 * with argument 0, using the activity's application context rather than the activity.
 */
package com.ellerel.lib

import android.app.Activity
import app.map2.DelayedExecutor
import kotlinx.coroutines.CoroutineScope

internal class InitializeFromActivity(
        private val message: String,
        private val activity: Activity,
        private val listener: PvsApi.InitializeDoneListener?
): suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        val context = activity.applicationContext
        DelayedExecutor.cacheSmallImages( context, Constants.URL_PINS, 0 )
    }
}
