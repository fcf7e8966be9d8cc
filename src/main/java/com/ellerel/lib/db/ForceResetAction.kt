/*
 * Runs DatabaseHelper's dropAllTable and then createAllTable on the given database, dropping
 * before recreating.
 */
package com.ellerel.lib.db

import android.database.sqlite.SQLiteDatabase

internal object ForceResetAction : (SQLiteDatabase) -> Unit {
    override fun invoke(db: SQLiteDatabase) {
        DatabaseHelper.apply {
            dropAllTable(db)
            createAllTable(db)
        }
    }
}
