/*
 * Appends one Section to result for each row of obj.element's select-all query; each row is read
 * into obj.element, and then its duplicate() is stored.
 */
package com.ellerel.lib.db

import android.database.sqlite.SQLiteDatabase
import kotlin.jvm.internal.Ref

internal class DatabaseHelperSectionsByPlaceIdAndSectionIdsGetAll(
    private val result: ArrayList<Section>,
    private val databaseHelper: DatabaseHelper,
    private val obj: Ref.ObjectRef<Section>
) : (SQLiteDatabase) -> Unit {


    override fun invoke(db: SQLiteDatabase) {
        val cursor = db.rawQuery(obj.element.getSelectAllSql(), null)
        cursor?.use {
            while (it.moveToNext()) {
                obj.element.fillFromCursor(it)
                // New entries go after any that are already in result.
                result.add(obj.element.duplicate() as Section)
            }
        }
    }
}
