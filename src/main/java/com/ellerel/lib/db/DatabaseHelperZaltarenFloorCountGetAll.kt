/*
 * Appends one ZaltarenFloor to result per row of obj.element's select-all query, reading each row
 * into obj.element before storing its duplicate().
 */
package com.ellerel.lib.db

import android.database.sqlite.SQLiteDatabase
import kotlin.jvm.internal.Ref

internal class DatabaseHelperZaltarenFloorCountGetAll(
    private val result: ArrayList<ZaltarenFloor>,
    private val databaseHelper: DatabaseHelper,
    private val obj: Ref.ObjectRef<ZaltarenFloor>
) : (SQLiteDatabase) -> Unit {


    override fun invoke(db: SQLiteDatabase) {
        val cursor = db.rawQuery(obj.element.getSelectAllSql(), null)
        cursor?.use {
            while (it.moveToNext()) {
                obj.element.fillFromCursor(it)
                // Earlier contents of result are kept, because rows are only appended.
                result.add(obj.element.duplicate() as ZaltarenFloor)
            }
        }
    }

}
