/*
 * Appends one Section per row of obj.element's select-all query to result, in cursor order,
 * refilling obj.element for each row.
 */
package com.ellerel.lib.db

import android.database.sqlite.SQLiteDatabase
import kotlin.jvm.internal.Ref

internal class DatabaseHelperSectionsByPlaceIdAndShopIdsGetAll(
    private val result: ArrayList<Section>,
    private val databaseHelper: DatabaseHelper,
    private val obj: Ref.ObjectRef<Section>
) : (SQLiteDatabase) -> Unit {


    override fun invoke(db: SQLiteDatabase) {
        val cursor = db.rawQuery(obj.element.getSelectAllSql(), null)
        cursor?.use {
            while (it.moveToNext()) {
                obj.element.fillFromCursor(it)
                // The cast throws if duplicate() returns something other than a Section.
                result.add(obj.element.duplicate() as Section)
            }
        }
    }
}
