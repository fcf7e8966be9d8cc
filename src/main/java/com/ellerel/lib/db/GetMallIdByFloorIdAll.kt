/*
 * Given an open database, runs the select-all query of the table held by ref and appends each row
 * as a Floor copy to result.
 */
package com.ellerel.lib.db

import android.database.sqlite.SQLiteDatabase
import kotlin.jvm.internal.Ref

class GetMallIdByFloorIdAll(
    val result: ArrayList<Floor>,
    val helper: DatabaseHelper,
    val ref: Ref.ObjectRef<TableInterface>
) : (SQLiteDatabase) -> Unit {
    override fun invoke(db: SQLiteDatabase) {
        db.rawQuery(ref.element.getSelectAllSql(), null)?.use { cursor ->
            while (cursor.moveToNext()) {
                // ref.element is refilled for each row; duplicate() keeps a copy of it
                ref.element.fillFromCursor(cursor)
                // Earlier entries in result stay; a copy that is not a Floor makes this cast
                // throw.
                result.add(ref.element.duplicate() as Floor)
            }
        }
    }
}
