/*
 * Appends one Shop to result for each row of obj.element's select-all query, refilling obj.element
 * from the cursor as a shared row buffer.
 */
package com.ellerel.lib.db

import android.database.sqlite.SQLiteDatabase
import kotlin.jvm.internal.Ref

internal class DatabaseHelperPvsShopIdsByCsShopIdsGetAll(
    private val result: ArrayList<Shop>,
    private val databaseHelper: DatabaseHelper,
    private val obj: Ref.ObjectRef<Shop>
) : (SQLiteDatabase) -> Unit {


    override fun invoke(db: SQLiteDatabase) {
        val cursor = db.rawQuery(obj.element.getSelectAllSql(), null)
        cursor?.use {
            while (it.moveToNext()) {
                // An empty cursor leaves result unchanged.
                obj.element.fillFromCursor(it)
                result.add(obj.element.duplicate() as Shop)
            }
        }
    }
}
