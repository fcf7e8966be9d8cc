/*
 * Handles the showNavi route response: logs the raw string, and on "ok" collects each route's
 * floor id in order and passes them with the pins and routes to PvsApi.generateMapView. No caller
 * is notified of the outcome; a non-"ok" result logs an error line and unparseable JSON does
 * nothing further.
 */
package com.ellerel.lib

import android.view.ViewGroup
import com.ellerel.lib.web.JsonHelper

internal class ShowNaviCallback(
        private val group: ViewGroup,
        private val pins: List<Int>
): (String) -> Unit {
    override fun invoke(responseRawString: String) {
        PvsApi.logAdb("showNavi callback : $responseRawString".toString())
        JsonHelper.convertNaviJson2Object(responseRawString)?.let { scheme ->
            when (scheme.result) {
                "ok" -> {
                    val floorIds = arrayListOf<Int>()
                    for (route in scheme.routes) {
                        floorIds.add(route.floor_id)
                    }
                    PvsApi.generateMapView(group, floorIds, pins, scheme.routes)
                }
                else -> PvsApi.logAdb("navigation/route API : error")
            }
        }
    }
}
