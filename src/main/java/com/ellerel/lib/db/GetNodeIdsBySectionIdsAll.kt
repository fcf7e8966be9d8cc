/*
 * Queries every row of the table in ref.element and appends a Section copy of each to result, in
 * cursor order.
 */
package com.ellerel.lib.db

import android.database.sqlite.SQLiteDatabase
import kotlin.jvm.internal.Ref

class GetNodeIdsBySectionIdsAll(
    val result: ArrayList<Section>,
    val helper: DatabaseHelper,
    val ref: Ref.ObjectRef<TableInterface>
) : (SQLiteDatabase) -> Unit {
    override fun invoke(db: SQLiteDatabase) {
        // After the loop ref.element still holds the last row's values, seen by any code sharing
        // the same ObjectRef.
        db.rawQuery(ref.element.getSelectAllSql(), null)?.use { cursor ->
            while (cursor.moveToNext()) {
                // ref.element is refilled for each row; duplicate() keeps a copy of it
                ref.element.fillFromCursor(cursor)
                result.add(ref.element.duplicate() as Section)
            }
        }
    }
}
