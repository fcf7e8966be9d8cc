package com.ellerel.lib.db

import android.database.sqlite.SQLiteDatabase

/**
 * A row type of the local map store. Each record names its table and columns; the columns are its
 * fields of the same names, read and written through BeanRow.
 */
interface TableInterface {
    val id: Int
    val TableName: String
    /** column name to SQL type, in table order */
    val columns: Map<String, String>

    fun getSQLCreateTable(): String =
        columns.entries.joinToString(", ", "CREATE TABLE $TableName (", ");") { "${it.key} ${it.value}" }

    fun getSQLDropTable(): String = "DROP TABLE IF EXISTS $TableName;"

    fun BeanRow2Record(row: BeanRow): TableInterface = apply {
        columns.keys.forEach { row.copyTo(this, it) }
    }

    fun getBeanRowFromRecord(): BeanRow = BeanRow().also { row ->
        columns.keys.forEach { row.copyFrom(this, it) }
    }

    fun insertThisRecord(db: SQLiteDatabase) {
        db.insertOrThrow(TableName, null, getBeanRowFromRecord().getContentValue())
    }
}
