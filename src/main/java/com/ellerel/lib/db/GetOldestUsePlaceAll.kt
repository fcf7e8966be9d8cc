/*
 * Runs the unfiltered select-all query of the table in ref.element and appends a Place copy of
 * every row to result, in cursor order.
 */
package com.ellerel.lib.db

import android.database.sqlite.SQLiteDatabase
import kotlin.jvm.internal.Ref

class GetOldestUsePlaceAll(
    val result: ArrayList<Place>,
    val helper: DatabaseHelper,
    val ref: Ref.ObjectRef<TableInterface>
) : (SQLiteDatabase) -> Unit {
    override fun invoke(db: SQLiteDatabase) {
        // A null cursor skips the block and an empty one skips the loop, so either way result is
        // left unchanged.
        db.rawQuery(ref.element.getSelectAllSql(), null)?.use { cursor ->
            while (cursor.moveToNext()) {
                // ref.element is refilled for each row; duplicate() keeps a copy of it
                ref.element.fillFromCursor(cursor)
                result.add(ref.element.duplicate() as Place)
            }
        }
    }
}
