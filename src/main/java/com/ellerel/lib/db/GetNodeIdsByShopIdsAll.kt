/*
 * Runs the select-all SQL of ref.element's table and appends one Section copy per row to result,
 * keeping whatever it already held.
 */
package com.ellerel.lib.db

import android.database.sqlite.SQLiteDatabase
import kotlin.jvm.internal.Ref

class GetNodeIdsByShopIdsAll(
    val result: ArrayList<Section>,
    val helper: DatabaseHelper,
    val ref: Ref.ObjectRef<TableInterface>
) : (SQLiteDatabase) -> Unit {
    override fun invoke(db: SQLiteDatabase) {
        db.rawQuery(ref.element.getSelectAllSql(), null)?.use { cursor ->
            while (cursor.moveToNext()) {
                // ref.element is refilled for each row; duplicate() keeps a copy of it
                ref.element.fillFromCursor(cursor)
                // The cast throws ClassCastException if duplicate() returns anything other than a
                // Section.
                result.add(ref.element.duplicate() as Section)
            }
        }
    }
}
