/*
 * Moves one row between a Cursor, a record object and ContentValues, reaching the record's fields
 * by reflection under the column names. A row is filled either by open from a cursor or by
 * copyFrom per column, and read back by copyTo or getContentValue; close empties it so the same
 * instance can take another row.
 */
package com.ellerel.lib.db

import android.content.ContentValues
import android.database.Cursor
import android.database.DatabaseUtils
import java.sql.Timestamp

/**
 * One row's values by column name, between a Cursor or a record and ContentValues. Booleans are
 * stored as 0 and 1, timestamps as milliseconds.
 */
class BeanRow {
    private val values = ContentValues()

    fun open(cursor: Cursor) {
        DatabaseUtils.cursorRowToContentValues(cursor, values)
    }

    fun close() {
        values.clear()
    }

    fun getContentValue(): ContentValues = values

    internal fun copyFrom(record: Any, column: String) {
        // Any type other than Int, Double, Boolean or Timestamp is stored as its toString text, so
        // a String goes in as itself.
        when (val value = field(record, column).get(record)) {
            null -> values.putNull(column)
            is Int -> values.put(column, value)
            is Double -> values.put(column, value)
            is Boolean -> values.put(column, if (value) 1 else 0)
            is Timestamp -> values.put(column, value.time)
            else -> values.put(column, value.toString())
        }
    }

    /**
     * Every value is read back as a string and parsed by the field's type. A missing or NULL
     * column gives 0, null, 0.0, false, null or an empty string, in the order of the branches
     * below. Non-numeric text in an Int column throws NumberFormatException.
     */
    internal fun copyTo(record: Any, column: String) {
        val field = field(record, column)
        val text: String? = values.getAsString(column)
        field.set(record, when (field.type) {
            Int::class.javaPrimitiveType -> text?.toInt() ?: 0
            Int::class.javaObjectType -> text?.toInt()
            Double::class.javaPrimitiveType -> text?.toDouble() ?: 0.0
            // Only the text 1 counts as true, which matches what copyFrom writes for true.
            Boolean::class.javaPrimitiveType -> text == "1"
            Timestamp::class.java -> text?.let { Timestamp(it.toLong()) }
            else -> text ?: ""
        })
    }

    /**
     * getDeclaredField finds only fields declared on the record's own class, not inherited ones. A
     * column with no such field throws NoSuchFieldException.
     */
    private fun field(record: Any, column: String) =
        record.javaClass.getDeclaredField(column).apply { isAccessible = true }
}
