package com.ellerel.lib.db

import android.database.sqlite.SQLiteDatabase
import kotlin.jvm.internal.Ref

class GetMallAll(
    val result: ArrayList<Place>,
    val helper: DatabaseHelper,
    val ref: Ref.ObjectRef<TableInterface>
) : (SQLiteDatabase) -> Unit {
    /**
     * Appends one Place per row to result without clearing it; a query with no rows adds nothing
     * and the cursor still closes.
     */
    override fun invoke(db: SQLiteDatabase) {
        db.rawQuery(ref.element.getSelectAllSql(), null)?.use { cursor ->
            while (cursor.moveToNext()) {
                // ref.element is refilled for each row; duplicate() keeps a copy of it
                ref.element.fillFromCursor(cursor)
                result.add(ref.element.duplicate() as Place)
            }
        }
    }
}
