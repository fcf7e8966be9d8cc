package com.ellerel.lib

import android.app.Activity
import android.app.Application
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.MotionEvent
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.google.gson.JsonParser
import host.Host
import mapserver.MapServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import startup.SdkInitializer
import kotlin.math.cos

/** The indoor-map layer through PvsApi, against the map server stand-in (stubs/server/mapserver). */
@RunWith(RobolectricTestRunner::class)
class PvsApiTest {
    private val mall = CsMallId(1)
    private lateinit var app: Application

    @Before
    fun setUp() {
        MapServer.start()
        app = RuntimeEnvironment.getApplication()
    }

    private fun waitUntil(condition: () -> Boolean) {
        check(Host.await { condition() }) { "timed out" }
    }

    private fun initialized() {
        if (!PvsApi.isInitialized()) {
            var done = false
            PvsApi.initializeWithoutActivity("test", app, listener { done = true })
            waitUntil { done }
        }
    }

    private fun listener(block: () -> Unit) = object : PvsApi.InitializeDoneListener {
        override fun callback() = block()
    }

    private fun mallData(): ApiResult {
        var result: ApiResult? = null
        PvsApi.addMallListCoordinatedCS(listOf(mall), object : PvsApi.DataResultListener {
            override fun callback(result0: ApiResult, response: String, apiArguments: Map<String, Any>) {
                result = result0
            }
        })
        waitUntil { result != null }
        return result!!
    }

    private fun route(layout: ViewGroup, shop: Int): Triple<ApiResult, ApiResult?, String> {
        var answer: Pair<ApiResult, String>? = null
        val returned = PvsApi.showNaviByShopIdsCoordinatedCS(layout, mall, 101, listOf(CsShopId(shop)), CsPinIds(), false,
            object : PvsApi.RouteResultListener {
                override fun callback(result: ApiResult, response: String, apiArguments: Map<String, Any>) {
                    answer = result to response
                }
            })
        waitUntil { answer != null }
        return Triple(returned, answer?.first, answer!!.second)
    }

    @Test
    fun initReachesSuccessAndCallsTheListenersQueuedBeforeAndAfterItStarted() {
        PvsApi.detailInitializeState = PvsApi.InitializeState.NOT_INITIALIZED
        val called = mutableListOf<String>()
        PvsApi.initializeWithoutActivity("test", app, listener { called.add("before") })
        assertEquals(PvsApi.InitializeState.INITIALIZING, PvsApi.initializeState)
        PvsApi.initializeWithoutActivity("test", app, listener { called.add("after") })

        waitUntil { called.size == 2 }
        assertEquals(PvsApi.InitializeState.INITIALIZE_SUCCESS, PvsApi.initializeState)
        assertEquals(listOf("after", "before"), called.sorted())
    }

    @Test
    fun aMallsBuildingsAndFloorsComeBackByItsId() {
        initialized()
        assertEquals(ApiResult.SUCCESS, mallData())

        assertEquals(listOf(1 to "Main building"), PvsApi.getBuildingListCoordinatedCS(mall))
        assertEquals(listOf(11 to 1, 12 to 2), PvsApi.getFloorListCoordinatedCS(mall, 1))
        assertEquals(listOf(1 to 12), PvsApi.getPvsIdsByCsShopId(mall, CsShopId(5)))
    }

    @Test
    fun aRouteToAShopComesBackFloorByFloor() {
        initialized()
        mallData()
        val layout = FrameLayout(app)

        val (returned, result, response) = route(layout, 5)
        assertEquals(ApiResult.SUCCESS, returned)
        assertEquals(ApiResult.SUCCESS, result)
        val routes = JsonParser.parseString(response).asJsonObject.getAsJsonArray("routes").map { it.asJsonObject }
        assertEquals(listOf(11, 12), routes.map { it["floor_id"].asInt })
        assertEquals(listOf(listOf(101, 102, 103, 105), listOf(204, 202, 203)),
            routes.map { r -> r.getAsJsonArray("node_ids").map { it.asInt } })
        // one map per route floor, each under its floor's name
        val floors = (layout.getChildAt(0) as ViewGroup).getChildAt(0) as ViewGroup
        assertEquals(listOf("1F", "2F"), (0 until floors.childCount).map { floors.getChildAt(it) }
            .filterIsInstance<TextView>().map { it.text.toString() })
    }

    @Test
    fun aShopThatIsNotOnTheMapGivesNotFound() {
        initialized()
        mallData()

        val (returned, result, _) = route(FrameLayout(app), 999)
        assertEquals(ApiResult.DESTINATION_POINT_NOT_FOUND, returned)
        assertEquals(ApiResult.DESTINATION_POINT_NOT_FOUND, result)
    }

    @Test
    fun aDrawWithNoFloorReportsFailedToItsListener() {
        initialized()
        mallData()
        val layout = FrameLayout(app)
        Robolectric.buildActivity(Activity::class.java).setup().get().setContentView(layout)
        val results = mutableListOf<ApiResult>()
        val listener = object : PvsApi.ShowDoneListener {
            override fun callback(result: ApiResult) {
                results.add(result)
            }
        }
        PvsApi.showFloorsCoordinatedCS(layout, mall, listOf(11), CsPinIds(), listener)
        waitUntil { results.size == 1 }
        // a building without floors: nothing is drawn, and the screen waiting on it hears so
        PvsApi.showFloorsCoordinatedCS(layout, mall, 99, CsPinIds(), listener)
        waitUntil { results.size == 2 }
        assertEquals(listOf(ApiResult.SUCCESS, ApiResult.FAILED), results)
    }

    @Test
    fun theNearestNodeFollowsThePositionTheDeviceReports() {
        initialized()
        mallData()
        PvsApi.startPositioning()
        // 2F, map point (160, 150): the floor's scale is 100000 per degree from 35.69, 139.70
        SdkInitializer.setPosition(35.69 + 160 / 1e5, 139.70 + 150 / (cos(Math.toRadians(35.69)) * 1e5), 2)

        assertEquals(203, PvsApi.getNearestNodeIdCoordinatedCS(mall))
        PvsApi.stopPositioning()
        assertNull(PvsApi.getNearestNodeIdCoordinatedCS(mall))
    }

    @Test
    fun aTapOnTheSelectorPicksTheNearestNodeAsTheStartPoint() {
        initialized()
        mallData()
        PvsApi.forgetSelectedPosition()
        val layout = FrameLayout(app)
        Robolectric.buildActivity(Activity::class.java).setup().get().setContentView(layout)
        var shown: ApiResult? = null
        PvsApi.showStartPositionSelectorCoordinatedCS(layout, mall, 1, CsPinIds(), object : PvsApi.ShowDoneListener {
            override fun callback(result: ApiResult) {
                shown = result
            }
        })
        waitUntil { shown != null }
        assertEquals(ApiResult.SUCCESS, shown)
        val floors = (layout.getChildAt(0) as ViewGroup).getChildAt(0) as ViewGroup
        val firstFloor = floors.getChildAt(1)
        val mapLayer = (firstFloor as ViewGroup).getChildAt(0) as ImageView
        waitUntil { mapLayer.drawable != null && mapLayer.height > 0 }
        floors.draw(Canvas(Bitmap.createBitmap(layout.width, layout.height, Bitmap.Config.ARGB_8888)))
        // the map fits the 320 px wide view at 0.8, so (120, 120) on the view is (150, 150) on 1F
        firstFloor.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 120f, 120f, 0))
        firstFloor.dispatchTouchEvent(MotionEvent.obtain(0, 100, MotionEvent.ACTION_UP, 120f, 120f, 0))
        waitUntil { PvsApi.getSelectedPosition() != null }
        assertEquals(102, PvsApi.getSelectedPosition())
    }
}
