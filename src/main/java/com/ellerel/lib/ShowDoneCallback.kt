/*
 * Converts a done flag into an ApiResult for the show listener: true gives SUCCESS, false gives
 * FAILED.
 */
package com.ellerel.lib

internal class ShowDoneCallback(private val listener: PvsApi.ShowDoneListener) : (Boolean) -> Unit {
    override fun invoke(booleanValue: Boolean) {
        listener.callback(when(booleanValue){true -> ApiResult.SUCCESS; else -> ApiResult.FAILED})
    }
}
