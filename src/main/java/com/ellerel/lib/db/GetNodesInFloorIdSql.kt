package com.ellerel.lib.db

import android.database.sqlite.SQLiteDatabase
import kotlin.jvm.internal.Ref

class GetNodesInFloorIdSql(
    val obj: TableInterface,
    val list: MutableList<Node>,
    val ref: Ref.ObjectRef<TableInterface>,
    val sql: String
) : (SQLiteDatabase) -> Unit {
    override fun invoke(db: SQLiteDatabase) {
        db.rawQuery(sql, null)?.use { cursor ->
            while (cursor.moveToNext()) {
                // obj is refilled for each row; duplicate() keeps a copy of it
                obj.fillFromCursor(cursor)
                // The cast fails with ClassCastException unless obj duplicates into a Node;
                // earlier rows remain in list and the cursor still closes.
                list.add(obj.duplicate() as Node)
            }
        }
    }
}
