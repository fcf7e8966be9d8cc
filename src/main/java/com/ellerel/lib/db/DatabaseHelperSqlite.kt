/*
 * Builds a new SQLiteHelper on the app context and runs Migration.migrateIfNeeds on it before
 * handing it back.
 */
package com.ellerel.lib.db

import app.DeviceHelper

internal object DatabaseHelperSqlite : () -> DatabaseHelper.SQLiteHelper {
    override fun invoke(): DatabaseHelper.SQLiteHelper {
        DatabaseHelper.logAdb("SQLiteHelperインスタンス作成←これは1回だけ起こってほしい")
        return DatabaseHelper.SQLiteHelper(DeviceHelper.appContext).apply { Migration.migrateIfNeeds(this) }
    }
}
