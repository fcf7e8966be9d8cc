/*
 * Parses a navigation route response for coordinated CS pins, builds the map view and reports the
 * outcome to the route wrapper. On "ok", each route's floor id is collected in route order and
 * passed with the group, pin ids and routes to PvsApi.generateMapViewCoordinatedCS, and only after
 * that call is SUCCESS reported; any other result reports FAILED.
 */
package com.ellerel.lib

import android.view.ViewGroup
import com.ellerel.lib.web.ApiHelper
import com.ellerel.lib.web.JsonHelper

internal class RouteResultCallback(
        private val wrapper: ApiHelper.RouteResultListenerWrapper?,
        private val map: Map<String, Any>,
        private val group: ViewGroup,
        private val ids: CsPinIds
): (String) -> Unit {
    override fun invoke(responseRawString: String) {
        // If parsing fails, the wrapper is called with FAILED.
        val parsed = JsonHelper.convertNaviJson2Object(responseRawString)
        if (parsed == null) {
            wrapper?.callback(ApiResult.FAILED, responseRawString, map)
            return
        }
        parsed.let { scheme ->
            when (scheme.result) {
                "ok" -> {
                    // One entry per route, so a floor that two routes share appears twice.
                    val floorIds = arrayListOf<Int>()
                    for (route in scheme.routes) {
                        floorIds.add(route.floor_id)
                    }
                    PvsApi.generateMapViewCoordinatedCS(group, floorIds, ids, scheme.routes)
                    wrapper?.callback(ApiResult.SUCCESS, responseRawString, map)
                }
                else -> {
                    wrapper?.callback(ApiResult.FAILED, responseRawString, map)
                }
            }
        }
    }
}
