/*
 * Collects every row of obj.element's select-all query into result as ZaltarenFloor values, using
 * obj.element as the buffer for each row.
 */
package com.ellerel.lib.db

import android.database.sqlite.SQLiteDatabase
import kotlin.jvm.internal.Ref

internal class DatabaseHelperZaltarenFloorGetAll(
    private val result: ArrayList<ZaltarenFloor>,
    private val databaseHelper: DatabaseHelper,
    private val obj: Ref.ObjectRef<ZaltarenFloor>
) : (SQLiteDatabase) -> Unit {


    override fun invoke(db: SQLiteDatabase) {
        val cursor = db.rawQuery(obj.element.getSelectAllSql(), null)
        cursor?.use {
            while (it.moveToNext()) {
                // duplicate() is called after each refill, so it sees the current row.
                obj.element.fillFromCursor(it)
                result.add(obj.element.duplicate() as ZaltarenFloor)
            }
        }
    }
}
