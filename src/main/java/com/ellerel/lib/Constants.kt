package com.ellerel.lib

import android.graphics.Color
import com.ellerel.lib.db.Building
import com.ellerel.lib.db.Floor
import com.ellerel.lib.db.Log
import com.ellerel.lib.db.Node
import com.ellerel.lib.db.Place
import com.ellerel.lib.db.Section
import com.ellerel.lib.db.Shop
import com.ellerel.lib.db.TableInterface
import com.ellerel.lib.db.ZaltarenFloor
import kotlin.reflect.KClass

object Constants {
    /** The map server; a run or test points it at this machine with the system property app.pvs. */
    private val SERVER: String
        get() = System.getProperty("app.pvs", "https://pvs.mallmap.example")

    val API_CHECK_UPDATE: String get() = "$SERVER/places/updation"
    val API_PLACE_INFO: String get() = "$SERVER/places/info"
    val API_NAVI: String get() = "$SERVER/navigation/route"

    val URL_PIN_START: String get() = "$SERVER/images/pin_start.png"
    val URL_PIN_GOAL: String get() = "$SERVER/images/pin_goal.png"
    val URL_PIN_NOW: String get() = "$SERVER/images/pin_now.png"
    val URL_PIN_FACILITY: String get() = "$SERVER/images/pin_facility.png"
    val URL_PIN_SHOP: String get() = "$SERVER/images/pin_shop.png"
    val URL_PIN_SELECT: String get() = "$SERVER/images/pin_select.png"
    val URL_PINS: List<String>
        get() = listOf(URL_PIN_START, URL_PIN_GOAL, URL_PIN_NOW, URL_PIN_FACILITY, URL_PIN_SHOP, URL_PIN_SELECT)

    /** The floor name above each map */
    val TITLE_FOREGROUND_COLOR = Color.WHITE
    val TITLE_BACKGROUND_COLOR = Color.rgb(0x5A, 0x5A, 0x5A)
    /** The route line */
    val NAVI_LINE_COLOR = Color.rgb(0xE6, 0x00, 0x5A)

    val TABLE_LIST: List<KClass<out TableInterface>> = listOf(
        Place::class, Building::class, Floor::class, Shop::class, Section::class, Node::class,
        ZaltarenFloor::class, Log::class
    )

    /** A position fix older than this is no longer shown */
    const val FORGET_TIME_IN_MILLIS = 30_000L
}
