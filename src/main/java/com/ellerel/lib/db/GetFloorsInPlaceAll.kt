/*
 * Runs the select-all SQL of the table in ref.element on the given database and appends one Floor
 * copy per row to result.
 */
package com.ellerel.lib.db

import android.database.sqlite.SQLiteDatabase
import kotlin.jvm.internal.Ref

class GetFloorsInPlaceAll(
    val result: ArrayList<Floor>,
    val helper: DatabaseHelper,
    val ref: Ref.ObjectRef<TableInterface>
) : (SQLiteDatabase) -> Unit {
    override fun invoke(db: SQLiteDatabase) {
        db.rawQuery(ref.element.getSelectAllSql(), null)?.use { cursor ->
            while (cursor.moveToNext()) {
                // ref.element is refilled for each row; duplicate() keeps a copy of it
                ref.element.fillFromCursor(cursor)
                // Appends after any existing entries; a copy that is not a Floor makes the cast
                // throw ClassCastException.
                result.add(ref.element.duplicate() as Floor)
            }
        }
    }
}
