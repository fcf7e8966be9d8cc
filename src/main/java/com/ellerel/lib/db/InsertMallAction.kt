/*
 * Turns each remote Mall into local table records and inserts them into the given database. For
 * every mall it writes its single place first, then its buildings, floors, nodes, sections and
 * shops, in that order. Each list is cast element by element to its web type, wrapped in the
 * matching local type and inserted through insertThisRecord. A null list is skipped.
 */
package com.ellerel.lib.db

import android.database.sqlite.SQLiteDatabase
import com.ellerel.lib.web.Mall

/**
 * An empty remoteMalls list writes nothing.
 */
internal class InsertMallAction(private val remoteMalls: List<Mall>) : (SQLiteDatabase) -> Unit {
    override fun invoke(db: SQLiteDatabase) {
        // One mall's rows are all inserted before the next mall starts. A failed cast throws and
        // ends the remaining inserts.
        remoteMalls.forEach { mall ->

            // place
            ArrayList<Place>().also { result ->
                result.addAll(listOf(mall.place).map { Place(it as com.ellerel.lib.web.Place) })
            }.forEach { it.insertThisRecord(db) }

            // building
            mall.building?.let { get ->
                ArrayList<Building>().also { result ->
                    result.addAll(get.map { Building(it as com.ellerel.lib.web.Building) })
                }
            }?.forEach { it.insertThisRecord(db) }

            // floor
            mall.floor?.let { get ->
                ArrayList<Floor>().also { result ->
                    result.addAll(get.map { Floor(it as com.ellerel.lib.web.Floor) })
                }
            }?.forEach { it.insertThisRecord(db) }

            // node
            mall.node?.let { get ->
                ArrayList<Node>().also { result ->
                    result.addAll(get.map { Node(it as com.ellerel.lib.web.Node) })
                }
            }?.forEach { it.insertThisRecord(db) }

            // section
            mall.section?.let { get ->
                ArrayList<Section>().also { result ->
                    result.addAll(get.map { Section(it as com.ellerel.lib.web.Section) })
                }
            }?.forEach { it.insertThisRecord(db) }

            // shop
            mall.shop?.let { get ->
                ArrayList<Shop>().also { result ->
                    result.addAll(get.map { Shop(it as com.ellerel.lib.web.Shop) })
                }
            }?.forEach { it.insertThisRecord(db) }
        }
    }
}
