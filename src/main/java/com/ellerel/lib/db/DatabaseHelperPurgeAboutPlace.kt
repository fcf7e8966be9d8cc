/*
 * Deletes the given place's records from every table class in Constants.DELETABLE_TABLE_LIST,
 * logging each delete statement before running it.
 */
package com.ellerel.lib.db

import android.database.sqlite.SQLiteDatabase
import com.ellerel.lib.Constants

internal class DatabaseHelperPurgeAboutPlace(private val place: Place) : (SQLiteDatabase) -> Unit {
    override fun invoke(db: SQLiteDatabase) {
        DatabaseHelper.logAdb("DBをwriteでオープン成功")
        for (kc in Constants.DELETABLE_TABLE_LIST) {
            DatabaseHelper.logAdb("消す作業：" + (kc.java.newInstance() as TableInterface).getSQLDeleteRecord(place.id))
            // A failing execSQL throws and leaves the remaining tables in the list untouched.
            db.execSQL((kc.java.newInstance() as TableInterface).getSQLDeleteRecord(place.id))
        }
    }
}
