/*
 * Exposes PvsApi.permitted(activity) as a no-argument function returning its Boolean.
 */
package com.ellerel.lib

import android.app.Activity

internal class PermissionCheck(private val activity: Activity) : () -> Any? {
    override fun invoke(): Boolean {
        return PvsApi.permitted(activity)
    }
}
