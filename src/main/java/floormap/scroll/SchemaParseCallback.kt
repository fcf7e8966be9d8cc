/*
 * Parses initialize JSON, and only when parsing succeeds with result "ok" stores and caches it
 * through cacheImages, whose result is ignored.
 */
package floormap.scroll

import com.ellerel.lib.web.JsonHelper

object SchemaParseCallback : (String) -> Unit {
    override fun invoke(json : String) {
        val schema = JsonHelper.convertInitializeJson2Object(json)
        // INITIALIZEのJSONを取得して解析に成功した場合に
        if (schema != null && schema.result == "ok") {
            // 画像をダウンロードする
            MapScrollManager.cacheImages(schema)
        }
    }
}
