/*
 * Callable that, when invoked, assigns each paired Point, possibly null, to its MapData's
 * currentPosition.
 */
package app.map2

import android.graphics.Point

// 各データの位置を対応する座標へ更新する
class PinPositionUpdater(private val points: ArrayList<Pair<MapData, Point?>>) :
    () -> Unit {
    override fun invoke() {
        for (pair in points) {
            pair.first.currentPosition = pair.second
        }
    }
}
