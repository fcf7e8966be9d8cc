/*
 * Collects one Node copy per row of the select-all query from ref.element's table into result,
 * appending in cursor order.
 */
package com.ellerel.lib.db

import android.database.sqlite.SQLiteDatabase
import kotlin.jvm.internal.Ref

class GetNodeIdsByFacilityIdAll(
    val result: ArrayList<Node>,
    val helper: DatabaseHelper,
    val ref: Ref.ObjectRef<TableInterface>
) : (SQLiteDatabase) -> Unit {
    override fun invoke(db: SQLiteDatabase) {
        // The query takes no bind arguments, and use closes the cursor on return or on exception.
        db.rawQuery(ref.element.getSelectAllSql(), null)?.use { cursor ->
            while (cursor.moveToNext()) {
                // ref.element is refilled for each row; duplicate() keeps a copy of it
                ref.element.fillFromCursor(cursor)
                result.add(ref.element.duplicate() as Node)
            }
        }
    }
}
