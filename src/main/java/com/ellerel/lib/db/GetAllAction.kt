package com.ellerel.lib.db

import android.database.sqlite.SQLiteDatabase
import kotlin.jvm.internal.Ref

// Reads every row of the table into the shared record, adding a copy of it per row.
internal class GetAllAction(
    private val result: ArrayList<Node>,
    private val helper: DatabaseHelper,
    private val obj: Ref.ObjectRef<TableInterface>,
) : (SQLiteDatabase) -> Unit {
    /**
     * The shared record is refilled on every row, so only its duplicate is kept in the list.
     */
    override fun invoke(db: SQLiteDatabase) {
        // A null cursor adds nothing.
        db.rawQuery(obj.element.getSelectAllSql(), null)?.use { cursor ->
            while (cursor.moveToNext()) {
                obj.element.fillFromCursor(cursor)
                result.add(obj.element.duplicate() as Node)
            }
        }
    }
}
