/*
 * Appends one Place to result for each row of obj.element's select-all query; result is never
 * cleared, so any earlier entries stay.
 */
package com.ellerel.lib.db

import android.database.sqlite.SQLiteDatabase
import kotlin.jvm.internal.Ref

internal class DatabaseHelperPlaceIdsGetAll(
    private val result: ArrayList<Place>,
    private val databaseHelper: DatabaseHelper,
    private val obj: Ref.ObjectRef<Place>
) : (SQLiteDatabase) -> Unit {


    override fun invoke(db: SQLiteDatabase) {
        val cursor = db.rawQuery(obj.element.getSelectAllSql(), null)
        cursor?.use {
            while (it.moveToNext()) {
                // The buffer is refilled for every row, so duplicate() is called only after the
                // current row is loaded.
                obj.element.fillFromCursor(it)
                result.add(obj.element.duplicate() as Place)
            }
        }
    }
}
