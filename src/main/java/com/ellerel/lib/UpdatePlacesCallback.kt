/*
 * Processes the server's mall update list against the places given: outdated places are purged
 * from the database, fresh place info is requested, and onDone is called once those malls are
 * back. Each reported mall whose last_update is newer than the local one is purged and its id
 * remembered; remembered ids not in the db are fetched through ApiHelper.get with
 * SchemaParseCallback. onDone(true) runs at once when nothing was outdated; otherwise onDone goes
 * to DispatchHelper.pollUntil on the Main dispatcher with 10000L and a check that all remembered
 * ids are in the db.
 */
package com.ellerel.lib

import app.DispatchHelper
import com.ellerel.lib.db.DatabaseHelper
import com.ellerel.lib.db.Place
import com.ellerel.lib.web.ApiHelper
import com.ellerel.lib.web.JsonHelper
import floormap.scroll.SchemaParseCallback
import java.sql.Timestamp
import kotlinx.coroutines.Dispatchers

internal class UpdatePlacesCallback(
        private val places: List<Place>,
        private val onDone: (Boolean) -> Unit
) : (String) -> Unit, AdbLogInterface {
    override fun invoke(raw_json: String) {
        // Stays empty unless the response parses with "ok" and lists updation_malls; when it stays
        // empty, control ends in onDone(true).
        var idsInUpdatedMalls = listOf<Int>()
        JsonHelper.convertUpdationJson2Object(raw_json)?.let {
            if ( it.result == "ok" ) {
                it.updation_malls?.let { updatedMallJsons ->
                    val placesWithPin = places
                    val idsToUpdate = arrayListOf<Int>()
                    for (mall in updatedMallJsons) {
                        val updatedTime = DispatchHelper.parseTimestamp(mall.last_update)
                        // Skips a mall id that the server reports but that is
                        // not in places.
                        val place = placesWithPin.firstOrNull { it.id == mall.id } ?: continue
                        // A place with no last_update counts as time 0, so any reported time is
                        // newer and the place is purged.
                        if (updatedTime.after(place.last_update ?: Timestamp(0L))) {
                            idsToUpdate.add(place.id)
                            logAdb("これからパージ DB内のモール数=${DatabaseHelper.getAllPlaces().size}".toString())
                            DatabaseHelper.purgeAboutPlace(place)     // delete specified place's data from db
                            logAdb("ここまでパージ DB内のモール数=${DatabaseHelper.getAllPlaces().size}".toString())
                        }
                    }
                    idsInUpdatedMalls = idsToUpdate
                }
                val idsInDb = DatabaseHelper.getPlaceIds()
                val idsToUpdate = if ( !idsInDb.isNullOrEmpty() ) {
                    // Because outdated places were just purged, this keeps the ids the db no
                    // longer holds; for example updated [3, 5] with db [5] gives [3].
                    val idsToDownload = idsInUpdatedMalls.minus(idsInUpdatedMalls.intersect(idsInDb))
                    idsToDownload
                } else {
                    idsInUpdatedMalls
                }
                if ( idsToUpdate.isNotEmpty() ) {
                    val param = mutableMapOf<String, Any>("mall_id" to idsToUpdate)
                    ApiHelper.get(Constants.API_PLACE_INFO, param,
                            SchemaParseCallback
                    )
                }
            }
        }
        when(idsInUpdatedMalls.isNotEmpty()) {
            true -> {
                val dispatcher = Dispatchers.Main
                // waits until every updated mall is stored in the db again
                DispatchHelper.pollUntil(dispatcher, 10000L, onDone, {
                    DatabaseHelper.getPlaceIds().intersect(idsInUpdatedMalls).size == idsInUpdatedMalls.size
                })
            }
            else -> onDone(true)
        }
    }
}
