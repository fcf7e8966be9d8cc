package com.ellerel.lib.db

import android.database.sqlite.SQLiteDatabase
import kotlin.jvm.internal.Ref

class GetNodesByFloorIdSql(
    val obj: TableInterface,
    val list: MutableList<Node>,
    val ref: Ref.ObjectRef<TableInterface>,
    val sql: String
) : (SQLiteDatabase) -> Unit {
    /**
     * obj, not ref.element, is filled for each row; list is appended to in cursor order and never
     * cleared here.
     */
    override fun invoke(db: SQLiteDatabase) {
        db.rawQuery(sql, null)?.use { cursor ->
            while (cursor.moveToNext()) {
                // obj is refilled for each row; duplicate() keeps a copy of it
                obj.fillFromCursor(cursor)
                list.add(obj.duplicate() as Node)
            }
        }
    }
}
