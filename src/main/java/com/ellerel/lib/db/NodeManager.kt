package com.ellerel.lib.db

import android.graphics.Point

/**
 * The start point the user picks on the selector: the node nearest to the tap, on the tapped
 * floor. selectedPosition holds its node id (-1 for none) and map point.
 */
object NodeManager {
    @Volatile
    var selectedFloorId: Int? = null
    @Volatile
    var selectedPosition: Pair<Int, Point?> = Pair(-1, null)

    val isInvalidSelection: Boolean
        get() = selectedPosition.first == -1

    /** With no start node yet, the selector opens on the first floor shown. */
    fun initializeSelection(floorIds: List<Int>) {
        selectedFloorId = floorIds.firstOrNull()
        selectedPosition = Pair(-1, null)
    }

    fun forgetSelectedPosition() {
        selectedFloorId = null
        selectedPosition = Pair(-1, null)
    }

    fun isSameFloor(floorId: Int): Boolean =
        selectedFloorId == floorId && selectedPosition.second != null

    fun setPosition(x: Int, y: Int, floorId: Int) {
        DatabaseHelper.getNodesInFloorId(floorId).minByOrNull {
            (it.x - x).toDouble() * (it.x - x) + (it.y - y).toDouble() * (it.y - y)
        }?.let {
            selectedPosition = Pair(it.id, Point(it.x, it.y))
            selectedFloorId = floorId
        }
    }
}
