/*
 * Appends one Floor to result for each row of obj.element's select-all query, refilling
 * obj.element from the cursor as a shared row buffer.
 */
package com.ellerel.lib.db

import android.database.sqlite.SQLiteDatabase
import kotlin.jvm.internal.Ref

internal class DatabaseHelperPlaceIdByFloorIdGetAll(
    private val result: ArrayList<Floor>,
    private val databaseHelper: DatabaseHelper,
    private val obj: Ref.ObjectRef<Floor>
) : (SQLiteDatabase) -> Unit {


    override fun invoke(db: SQLiteDatabase) {
        val cursor = db.rawQuery(obj.element.getSelectAllSql(), null)
        // A null cursor adds nothing, and use closes the cursor even if filling throws.
        cursor?.use {
            while (it.moveToNext()) {
                obj.element.fillFromCursor(it)
                result.add(obj.element.duplicate() as Floor)
            }
        }
    }
}
