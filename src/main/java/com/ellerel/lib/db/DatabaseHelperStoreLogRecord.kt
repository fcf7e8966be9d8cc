/*
 * Inserts the single held Log record into the given database.
 */
package com.ellerel.lib.db

import android.database.sqlite.SQLiteDatabase

internal class DatabaseHelperStoreLogRecord(private val log: Log) : (SQLiteDatabase) -> Unit {
    override fun invoke(db: SQLiteDatabase) {
        log.insertThisRecord(db)
    }
}
