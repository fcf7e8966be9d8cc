package com.ellerel.lib.db

/**
 * Opens the store once for writing, so that SQLiteOpenHelper creates or upgrades the tables
 * before the first read.
 */
internal object Migration {
    fun migrateIfNeeds(helper: DatabaseHelper.SQLiteHelper) {
        helper.writableDatabase.close()
    }
}
