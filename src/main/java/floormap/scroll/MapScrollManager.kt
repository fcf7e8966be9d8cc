/*
 * Scrolls a vertical list of floor maps so a chosen floor comes into view, and stores place data
 * with its floor images. scrollToTarget picks a MapData plus a flag telling whether the target
 * point lies in the lower half of that image, then scrolls the ScrollView found two levels above
 * the floor's text view. If any image still has top 0, a listener is queued that repeats the same
 * call after layout. findCurrentLocation maps the SDK latitude and longitude to the nearest stored
 * place and floor. scrollWhenReady uses the same layout check but only reports SUCCESS.
 */
package floormap.scroll

import android.graphics.Point
import android.widget.ScrollView
import app.DeviceHelper
import app.layout.SubjectableFrameLayout
import app.map.FloorMap
import app.map2.DelayedExecutor
import app.map2.MapData
import app.timing.ForgetTimer
import com.ellerel.lib.AdbLogInterface
import com.ellerel.lib.ApiResult
import com.ellerel.lib.CsMallId
import com.ellerel.lib.db.DatabaseHelper
import com.ellerel.lib.db.Floor
import com.ellerel.lib.db.NodeManager
import com.ellerel.lib.db.Place
import com.ellerel.lib.web.ApiHelper
import com.ellerel.lib.web.InitializeSchema
import kotlin.math.pow
import startup.SdkInitializer

/**
 * マップスクロールの動作と、マップ画像のキャッシュをコントロールするクラスです。
 *
 */
object MapScrollManager : AdbLogInterface {
    @JvmField
    var logTag : String = ""
    enum class ScrollTarget {
        /** 現在地を検出できたフロア（検出できなければ何もしない） */
        CURRENT_FLOOR_IF_DETECTED,
        /** 最初に見つかった店舗のフロア */
        FIRST_APPEAR_SHOP_FLOOR,
        /** 選択中のフロア */
        SELECTED_FLOOR,
    }

    /**
     * typeで指定したフロアが表示されるようにスクロールする。
     * レイアウトが未完了なら、レイアウト後にもう一度スクロールを試みる
     *
     * @return すぐにスクロールできた場合はSUCCESS、それ以外はFAILED
     */



    fun scrollToTarget(mapData : List<MapData>, type: ScrollTarget): ApiResult {
        // Each branch yields the floor and whether the target y is below half the image height.
        // With height 1000, y 600 gives true (align the image bottom), while y 400 gives false
        // (scroll to the text view top).
        val pair = when (type) {
            ScrollTarget.CURRENT_FLOOR_IF_DETECTED -> {
                val loc = findCurrentLocation()
                val currentMap = loc?.let { l -> mapData.firstOrNull { it.floorId == l.floorId } }
                currentMap?.let { Pair(it, ((loc?.y ?: 0) > (it.height ?: 0) / 2)) }
            }

            ScrollTarget.FIRST_APPEAR_SHOP_FLOOR -> {
                // The first floor in list order that has any shop pin is chosen, and only its
                // first pin decides the half.
                val md = mapData.firstOrNull { it.shopPinPoints?.isNotEmpty() == true }
                val pt = md?.shopPinPoints?.firstOrNull()
                if (md == null || pt == null) {
                    null
                } else {
                    Pair(md, (pt.y > (md.height ?: 0) / 2))
                }
            }

            ScrollTarget.SELECTED_FLOOR -> {
                val n = NodeManager.selectedFloorId
                // Without a selected floor this branch yields null. A missing selected position
                // counts as y 0, which means the upper half.
                val md = if (n == null) null else mapData.firstOrNull { it.floorId == n }
                md?.let { Pair(it, ((NodeManager.selectedPosition.second?.y ?: 0) > (it.height ?: 0) / 2)) }
            }
        }
        // No listener is queued on this path, so nothing retries.
        if (pair == null) return ApiResult.FAILED

        // ビューが無いか、topがゼロでなければ、レイアウトが出来上がったものとみなしてスクロールする
        val isAllReady = mapData.all { it.imageView?.top != 0 }
        if (isAllReady) {
            logAdb("いますぐスクロール")
            // If the grandparent of the text view is not a ScrollView, nothing scrolls and the
            // call ends in FAILED.
            pair.first.textView?.parent?.parent?.let { if (it is ScrollView) {
                // Subtracting the viewport height puts the image bottom at the viewport bottom:
                // bottom 2400 and height 800 give 1600.
                val yPos = if (pair.second) { pair.first.imageView?.bottom?.minus(it.height) ?: 0
                } else {
                    pair.first.textView?.top ?: 0
                }
                it.scrollTo(0, yPos)
                return ApiResult.SUCCESS
            } }
        } else {
            logAdb("あとでスクロール")
            // The listener is queued only on the target floor's image. When it fires, the whole
            // target is recomputed, so a changed location or selection can pick a different floor.
            pair.first.imageView?.pendingLayoutListeners?.add(
                ScrollTargetListener(mapData, type))
        }
        return ApiResult.FAILED
    }

    /**
     * Repeats scrollToTarget with the same arguments once layout finishes, and discards its
     * result.
     */
    class ScrollTargetListener(
        private val mapData: List<MapData>,
        private val type: ScrollTarget,
    ) : SubjectableFrameLayout.OnLayoutListener {
        override fun onLaidOut(aChanged: Boolean, aLeft: Int, aTop: Int, aRight: Int, aBottom: Int) {
            logAdb("これからスクロール t = " + aTop)
            scrollToTarget(mapData, type)
        }
    }


    /**
     * The schema is stored first, and any failure stops here. Stored places are then trimmed to 8
     * by purging the least recently used one per excess, so 11 places cause 3 purges.
     */
    internal fun cacheImages(places: InitializeSchema): ApiResult {
        val ar = DatabaseHelper.addInitializeSchema(places)
        if (ar != ApiResult.SUCCESS) return ar
        // 格納数が上限をオーバーしていたら、オーバーしてた分だけ削除
        val placeCount = DatabaseHelper.getPlaceIds().size - 8
        if (placeCount > 0) {
            for (i in 0 until placeCount) {
                DatabaseHelper.getOldestUsePlace()?.let { DatabaseHelper.purgeAboutPlace(it) }
            }
        }
        logAdb("画像のキャッシュを開始します")
        val images = mutableListOf<String>()
        // Each floor contributes two URLs, floor then navi, in mall and floor order.
        places.malls.forEach { mall ->
            mall.floor.forEach { floor: com.ellerel.lib.web.Floor ->
                images.add(floor.floor_url)
                images.add(floor.navi_url)
            }
        }
        // Without an application context no images are cached, yet SUCCESS is still returned.
        DeviceHelper.appContext?.let { DelayedExecutor.cacheBigImages(it, images, 0) }
        return ApiResult.SUCCESS
    }

    /**
     * 現在地を、シンプルに緯度経度から割り出したものです。
     * 緯度経度の位置情報から、現在地のフロアと座標を計算します。
     */
    fun findCurrentLocation(): LocationResult? {
        val ft = ForgetTimer.instance
        val lat = SdkInitializer.latitude
        val lng = SdkInitializer.longitude
        val floorCode = SdkInitializer.floor
        logAdb("getDetailedCurrentLocation ${lat}, ${lng}, ${floorCode}")
        var result: LocationResult? = null
        // Outside the forget time the result stays null.
        if (ft.isWithinForgetTime()) {
            result = LocationResult()
            logAdb("getDetailedCurrentLocation @@@@@0")
            // とりあえず登録された場所のうち、現座標に一番近い場所を探す
            var nearestPlace: Place? = null
            var distance = Double.MAX_VALUE
            val places = DatabaseHelper.getAllPlaces()
            for (place in places) {
                // Squared degree differences are enough because only the ordering matters. The
                // strict comparison keeps the earlier place on ties.
                val squaredDistance = ((place.latitude - lat).pow(2.0)
                        + (place.longitude - lng).pow(2.0))
                if (squaredDistance < distance) { // もっと近い場所があったら置き換え
                    distance = squaredDistance
                    nearestPlace = place
                }
            }
            if (nearestPlace != null) { // 近い場所があった
                logAdb("getDetailedCurrentLocation @@@@@1 " + nearestPlace.id)
                // この場所のフロアから、現座標がマップ内に入るフロアを探し出す
                var nearestFloor: Floor? = null
                // The first floor whose map contains the coordinates for this floor code wins, and
                // later floors are not checked.
                for (floor in DatabaseHelper.getFloorsInPlace(nearestPlace)) {
                    logAdb("getNearestFloor@@@@1 " + floor.number + ", " + floorCode)
                    logAdb("getNearestFloor@@@@2 " + floor.number + ", " + floorCode)
                    val floorMap = FloorMap(floor)
                    if (floorMap.isInMap(lat, lng, floorCode)) {
                        nearestFloor = floor
                        break
                    }
                }
                if (nearestFloor != null) { // フロアが見つかった
                    logAdb("getDetailedCurrentLocation @@@@@2 " + nearestFloor.id)
                    // 見つかったのでIDをそのままコピーして、
                    result.mallId = CsMallId(nearestPlace.cs_mall_id)
                    result.placeId = nearestPlace.id
                    result.floorId = nearestFloor.id
                    // フロアマップで座標を計算する
                    val fm = FloorMap(nearestFloor)
                    logAdb("getDetailedCurrentLocation @@@@@3 " + fm.toLatLng(0, 0))
                    val point: Point = fm.toPixel(lat, lng)
                    logAdb("getDetailedCurrentLocation @@@@@4 " + point.x)
                    result.x = point.x
                    result.y = point.y
                }
            }
            // mallId is set only when a floor matched, so a nearest place without a matching floor
            // also returns null.
            if (result.mallId == null) { // モールが見つからなかった場合はnullを返す
                result = null
            }
        }
        return result
    }
    class LocationResult {
        var mallId: CsMallId? = null
        var placeId: Int = -1
        var floorId: Int = -1
        var x : Int = 0
        var y : Int = 0
    }


    /**
     * 画像の矩形取得が終わり、実際にスクロールできるようになってから
     * スクロールするためのリスナーです
     */
    internal class ScrollReadyListener(
        private val mapData: List<MapData>,
        private val wrappedListener: ApiHelper.ShowDoneListenerWrapper,
    ) : SubjectableFrameLayout.OnLayoutListener {
        override fun onLaidOut(aChanged: Boolean, aLeft: Int, aTop: Int, aRight: Int, aBottom: Int) {
            scrollWhenReady(mapData, wrappedListener)
        }
    }
    /**
     * スクロールできるほどレイアウトできたかを確認し、
     * 完了していればすぐに、
     * 未完了であればリスナーを登録してレイアウト後に、
     * wrappedListenerへSUCCESSを通知します。
     */
    internal fun scrollWhenReady(
        mapData : List<MapData>,
        wrappedListener: ApiHelper.ShowDoneListenerWrapper) {
        // ビューが無いか、topがゼロでなければ、レイアウトが出来上がったものとみなす
        val isAllReady = mapData.map { it.imageView?.top != 0 }.reduce { acc, ready -> acc && ready }
        if (isAllReady) {
            wrappedListener.callback(ApiResult.SUCCESS)
        } else {
            val listener = ScrollReadyListener(mapData, wrappedListener)
            // When the listener fires, the check repeats over all floors and queues itself again
            // until they are ready.
            mapData.firstOrNull()?.imageView?.pendingLayoutListeners?.add(listener)
        }
    }
}
