/*
 * Robolectric tests of PvsApi's indoor-map calls against MapServer: initialisation and its
 * listeners, loading a mall, reading its buildings, floors and shop ids, drawing floors into a
 * layout, and the nearest node to a reported position. Most tests first call initialized() and
 * then mallData(), which wait through Host.await and fail with "timed out" after about 15 s.
 */
package com.ellerel.lib

import android.app.Activity
import android.app.Application
import android.widget.FrameLayout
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
        // check throws IllegalStateException with "timed out" when Host.await gives up.
        check(Host.await { condition() }) { "timed out" }
    }

    private fun initialized() {
        // Initialises only when PvsApi reports it is not yet initialised, then waits for the
        // listener.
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
        // Registers the test's mall and waits for the listener; the returned ApiResult tells
        // whether loading it succeeded.
        PvsApi.addMallListCoordinatedCS(listOf(mall), object : PvsApi.DataResultListener {
            override fun callback(result0: ApiResult, response: String, apiArguments: Map<String, Any>) {
                result = result0
            }
        })
        waitUntil { result != null }
        return result!!
    }

    @Test
    fun initReachesSuccessAndCallsTheListenersQueuedBeforeAndAfterItStarted() {
        // Resets the state so the next call starts an init instead of finding one finished.
        PvsApi.detailInitializeState = PvsApi.InitializeState.NOT_INITIALIZED
        val called = mutableListOf<String>()
        PvsApi.initializeWithoutActivity("test", app, listener { called.add("before") })
        // The first call leaves the init running, so the second listener is queued while the state
        // is INITIALIZING.
        assertEquals(PvsApi.InitializeState.INITIALIZING, PvsApi.initializeState)
        PvsApi.initializeWithoutActivity("test", app, listener { called.add("after") })

        waitUntil { called.size == 2 }
        assertEquals(PvsApi.InitializeState.INITIALIZE_SUCCESS, PvsApi.initializeState)
        // Sorted because the order the listeners run in is not checked; each must run exactly
        // once.
        assertEquals(listOf("after", "before"), called.sorted())
    }

    @Test
    fun anUpdateCheckListingAMallNotStoredStillEndsTheInit() {
        initialized()
        mallData()
        PvsApi.detailInitializeState = PvsApi.InitializeState.NOT_INITIALIZED
        // Makes the map server's update check list mall 2, which this test never stored; only mall
        // 1 was loaded.
        MapServer.updatedMallNotStored = 2
        try {
            var done = false
            PvsApi.initializeWithoutActivity("test", app, listener { done = true })
            waitUntil { done }
        } finally {
            // Cleared in finally, so a timeout does not leave the setting for later tests.
            MapServer.updatedMallNotStored = null
        }
        assertEquals(PvsApi.InitializeState.INITIALIZE_SUCCESS, PvsApi.initializeState)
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
    fun aDrawWithNoFloorReportsFailedToItsListener() {
        initialized()
        mallData()
        val layout = FrameLayout(app)
        // An activity with the layout as its content gives the layout a window to draw into.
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
        // Results arrive in call order: the floor list drawn, then building 99 failing.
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
        // Once positioning stops there is no nearest node.
        assertNull(PvsApi.getNearestNodeIdCoordinatedCS(mall))
    }
}
