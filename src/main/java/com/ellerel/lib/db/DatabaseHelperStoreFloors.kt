/*
 * Inserts each ZaltarenFloor into db in list order; an empty list writes nothing, and an insert
 * that throws stops the rest.
 */
package com.ellerel.lib.db

import android.database.sqlite.SQLiteDatabase

internal class DatabaseHelperStoreFloors(private val floors: List<ZaltarenFloor>) : (SQLiteDatabase) -> Unit {

    override fun invoke(db: SQLiteDatabase) {
        for (record in floors) {
            record.insertThisRecord(db)
        }
    }
}
