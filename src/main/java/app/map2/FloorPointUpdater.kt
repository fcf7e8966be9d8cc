/*
 * Polls the user's current location and each floor's selected point on a background Timer, and
 * repaints only the floor maps whose markers changed. buildFloorInfos creates one MapData per
 * floor, keeps the list for later ticks and sizes the two last-position caches to match it. While
 * floorInfos is null, run does nothing. Each tick posts pin updates to the UI thread, compares
 * current and selected positions against the caches under the lastNowPositions lock, and launches
 * a main-thread redraw for the flagged floors.
 */
package app.map2

import android.graphics.Point
import app.DeviceHelper
import app.DispatchHelper
import app.map.FloorMap
import app.timing.ForgetTimer
import com.ellerel.lib.AdbLogInterface
import com.ellerel.lib.db.Floor
import com.ellerel.lib.db.NodeManager
import startup.SdkInitializer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import java.util.Timer
import java.util.TimerTask

/** 自分の現在地や選択された位置を更新するクラス */
object FloorPointUpdater : TimerTask(), AdbLogInterface {

    /**
     * Per-floor caches, indexed like floorInfos, of the positions last pushed to each view, where
     * null means no marker; both are guarded by the lastNowPositions monitor.
     */
    private val lastNowPositions = mutableListOf<Point?>()
    private val lastSelectPositions = mutableListOf<Point?>()
    private var floorInfos: List<MapData>? =  null

    /**
     * usingUri picks the navigation image over the plain floor image, and NodeManager is attached
     * only when isNowPosition is true, so only those maps can show a selection; a null appContext
     * yields an empty list.
     */
    fun buildFloorInfos(floors: List<Floor>, isNowPosition: Boolean, usingUri: Boolean): List<MapData> {
        val nodeManager = if(isNowPosition) NodeManager else null
        val floorInfos = ArrayList<MapData>()
        DeviceHelper.appContext?.let { context ->
            floors.forEach { floor ->
                val imageInfo = if(usingUri)
                    ImageInfo(floor.navi_url, floor.navi_width, floor.navi_height )
                else
                    ImageInfo(floor.floor_url, floor.floor_width, floor.floor_height)
                val newMapData = MapData(context, floor.name, imageInfo.url, imageInfo.width, imageInfo.height, floor.id, FloorMap(floor))
                newMapData.nodeManager = nodeManager
                floorInfos.add(newMapData)
            }
        }
        this.floorInfos = floorInfos

        // 追加されている数が異なる場合は、データを再作成
        synchronized(lastNowPositions) {
            // A size mismatch resets a cache to all nulls, so with 3 floors each becomes [null,
            // null, null] and the next tick flags any floor holding a non-null position.
            listOf(lastNowPositions, lastSelectPositions).forEach { v ->
                if(v.size != floorInfos.size) {
                    v.clear()
                    floorInfos.forEach { _ -> v.add(null) }
                }
            }
        }
        return floorInfos
    }


    override fun run() {
        val times = mutableListOf<Long?>(System.currentTimeMillis()) //1

        floorInfos?.let { floorInfos ->
            val flushes = ArrayList<Boolean>().also { l -> floorInfos.forEach {l.add(false) } }

            val points = ArrayList<Pair<MapData, Point?>>()
            logAdb("checkCurrentPointRenew 1")

            // 現在地を取得する
            if (ForgetTimer.instance.isWithinForgetTime()) {
                logAdb("checkCurrentPointRenew 2 size = ${floorInfos.size}")
                // Floors without a listener add no entry, so points can be shorter than
                // floorInfos; after the forget time every floor gets a null point so its pin is
                // cleared.
                floorInfos.forEach { fi ->
                    logAdb("checkCurrentPointRenew 3")
                    fi.listener?.let { pl ->
                        logAdb("これからisInMap")
                        val point = if (pl.isInMap(SdkInitializer.latitude, SdkInitializer.longitude, SdkInitializer.floor)) {
                            pl.toPixel(SdkInitializer.latitude, SdkInitializer.longitude)
                        } else {
                            null
                        }
                        logAdb("points add ${point?.x} ${point?.y}")
                        points.add(Pair(fi, point))
                    }
                }
            } else {
                // タイムアウトのため、表示をクリアする
                floorInfos.forEach { fi -> points.add(Pair(fi, null)) }
            }
            DispatchHelper.runOnUiThread(PinPositionUpdater(points))


            // 現在地が移動したかチェックする
            synchronized(lastNowPositions) {
                floorInfos.forEachIndexed { n, fi ->
                    if(n < flushes.size && n < lastSelectPositions.size) {
                        // Flags a floor when its current position differs from the cache and
                        // updates the cache in the same step; the bound uses lastSelectPositions
                        // because both caches share one size.
                        flushes[n] = (flushes[n] || lastNowPositions[n] != fi.currentPosition).also { lastNowPositions[n] = fi.currentPosition }
                    }
                }
            }
            times.add(System.currentTimeMillis()) //2

            // 選択された座標があるかチェックする
            floorInfos.forEach { fi ->
                val nm = fi.nodeManager
                // A selection shows only when the node manager reports this floor; otherwise it is
                // cleared, which flags a change if one was shown.
                if(nm != null && nm.isSameFloor(fi.floorId)) {
                    nm.selectedPosition.second!!.let { point ->
                        logAdb(String.format("checkSelectedPoint x=%d, y=%d", point.x, point.y))
                        fi.selectedPosition = point
                    }
                } else {
                    fi.selectedPosition = null
                }
            }
            synchronized(lastNowPositions) {
                floorInfos.forEachIndexed { n, info ->
                    if(n < flushes.size && n < lastSelectPositions.size) {
                        flushes[n] = (flushes[n] || lastSelectPositions[n] != info.selectedPosition).also { lastSelectPositions[n] = info.selectedPosition }
                    }
                }
            }
            times.add(System.currentTimeMillis()) //3

            // 描画すべきデータがあれば画像更新
            if(flushes.any { it }) {
                // Runs on the main dispatcher because it touches views; only flagged floors with
                // an attached imageView are updated.
                GlobalScope.launch(Dispatchers.Main) {
                    // データをセットし、ImageViewを再描画する。
                    floorInfos.forEachIndexed { n, fi ->
                        if(flushes[n]) fi.imageView?.let { imageView ->
                            fi.logAdb("あああ2：${fi.currentPosition}")
                            imageView.setNowPosition(fi.currentPosition)
                            imageView.setSelectPosition(fi.selectedPosition)
                            imageView.redrawRoute()
                            fi.imageView?.invalidate()
                        }
                    }
                }
            }
        }
        times.add(System.currentTimeMillis()) //4

        // 計測した時刻を順に参照する (出力はしない)
        times.forEachIndexed { _, time -> time!!.toLong() }
    }

    fun schedule2() {
        try {
            // Starts after 1000 ms, then repeats every 100 ms; a TimerTask can be scheduled only
            // once, so a repeat call throws IllegalStateException and the catch turns it into a
            // no-op.
            Timer().schedule(this, 1000L, 100L)
        } catch (ee: Throwable) {
            // 処理なし
        }
    }

    /**
     * Every logAdb call in this object produces no output.
     */
    override fun logAdb(message: String) {
        // ログ出力は行わない
    }

}
