/*
 * Reads every row of obj.element's select-all query into the shared obj.element and appends its
 * duplicate() as a Section to result.
 */
package com.ellerel.lib.db

import android.database.sqlite.SQLiteDatabase
import kotlin.jvm.internal.Ref

internal class DatabaseHelperSectionsByPlaceIdAndShopIdsCoordinatedCSGetAll(
    private val result: ArrayList<Section>,
    private val databaseHelper: DatabaseHelper,
    private val obj: Ref.ObjectRef<Section>
) : (SQLiteDatabase) -> Unit {


    override fun invoke(db: SQLiteDatabase) {
        val cursor = db.rawQuery(obj.element.getSelectAllSql(), null)
        // With a null cursor the loop never runs; use closes a non-null cursor when the loop ends
        // or throws.
        cursor?.use {
            while (it.moveToNext()) {
                obj.element.fillFromCursor(it)
                result.add(obj.element.duplicate() as Section)
            }
        }
    }
}
