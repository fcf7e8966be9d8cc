/*
 * Turns the raw initialize response for coordinated CS malls into one ApiResult for the wrapper,
 * and each outcome is reported with the raw string and map. Unparseable JSON or a result other
 * than "ok" yields FAILED; otherwise the outcome of MapScrollManager.cacheImages decides, and any
 * caching result other than SUCCESS is passed on as is.
 */
package com.ellerel.lib

import com.ellerel.lib.web.ApiHelper
import com.ellerel.lib.web.JsonHelper
import floormap.scroll.MapScrollManager

internal class MallListCoordinatedCallback(
        private val wrapper: ApiHelper.DataResultListenerWrapper?,
        private val map: Map<String, Any>,
        private val list: List<CsMallId>
) : (String) -> Unit
{
    override fun invoke(responseRawString: String) {
        when (val obj = JsonHelper.convertInitializeJson2Object(responseRawString)) {
            null -> wrapper?.callback(ApiResult.FAILED, responseRawString, map)
            else -> {
                if (obj.result == "ok") {
                    PvsApi.logAdb("addMallListCoordinatedCS経由のaddInitializeSchema呼び出し".toString())
                    when (val cacheResult = MapScrollManager.cacheImages(obj)) {
                        ApiResult.SUCCESS -> when {
                            // SUCCESS needs every CsMallId to have coordinated data after caching;
                            // all is true on an empty list, so an empty list gives SUCCESS.
                            list.all { csMallId ->
                                PvsApi.hasMallDataCoordinatedCS(csMallId)
                            } -> wrapper?.callback(ApiResult.SUCCESS, responseRawString, map)
                            else -> wrapper?.callback(ApiResult.FAILED, responseRawString, map)
                        }
                        else -> wrapper?.callback(cacheResult, responseRawString, map)
                    }
                } else {
                    wrapper?.callback(ApiResult.FAILED, responseRawString, map)
                }
            }
        }
    }
}
