package com.ellerel.lib.db

import android.database.sqlite.SQLiteDatabase
import kotlin.jvm.internal.Ref

class GetNodeByNodeIdSql(
    val obj: TableInterface,
    val list: MutableList<Node>,
    val ref: Ref.ObjectRef<TableInterface>,
    val sql: String
) : (SQLiteDatabase) -> Unit {
    /**
     * sql runs without bound arguments, so any values must already be in it; each matching row is
     * appended to list.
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
