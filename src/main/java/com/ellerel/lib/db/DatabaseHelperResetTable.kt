/*
 * Runs the drop-table SQL and then the create-table SQL from fresh instances of type, which must
 * implement TableInterface or the cast throws.
 */
package com.ellerel.lib.db

import android.database.sqlite.SQLiteDatabase
import kotlin.reflect.KClass

class DatabaseHelperResetTable(val type: KClass<*>) : (SQLiteDatabase) -> Unit {
    override fun invoke(db: SQLiteDatabase) {
        db.execSQL((type.java.newInstance() as TableInterface).getSQLDropTable())
        db.execSQL((type.java.newInstance() as TableInterface).getSQLCreateTable())
    }

}
