/*
 * Context-based counterpart of InitializeFromActivity: a suspend function object that calls
 * DelayedExecutor.cacheSmallImages with the given context, Constants.URL_PINS and 0.
 */
package com.ellerel.lib

import android.content.Context
import app.map2.DelayedExecutor
import kotlinx.coroutines.CoroutineScope

internal class InitializeFromContext(
        private val message: String,
        private val context: Context,
        private val listener: PvsApi.InitializeDoneListener?
): suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        DelayedExecutor.cacheSmallImages( context, Constants.URL_PINS, 0 )
    }
}
