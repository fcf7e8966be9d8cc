/*
 * Gives the host app one entry point for setting up positioning, keeping the local place database
 * in step with the server, and drawing stacked floor maps into a ViewGroup the app supplies. Every
 * map screen goes through generateMapView or generateMapViewCoordinatedCS. Each one empties the
 * parent, builds a ScrollView that holds a vertical layout, and builds one MapData per floor with
 * its pins and route points. It then stores that list in mapData, which the scroll and completion
 * helpers read afterwards. Navigation calls send node ids to the server, and callbacks draw the
 * route when the response arrives. The CoordinatedCS overloads first turn a CsMallId into a local
 * place id through DatabaseHelper.
 */
package com.ellerel.lib

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Point
import android.graphics.Typeface
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import app.ContextThread
import app.DeviceHelper
import app.DispatchHelper
import app.layout.SubjectableLinearLayout
import app.map2.FloorPointUpdater
import app.map2.MapData
import app.map2.MapImageView
import com.ellerel.lib.db.DatabaseHelper
import com.ellerel.lib.db.Node
import com.ellerel.lib.db.NodeManager
import com.ellerel.lib.db.TableInterface
import com.ellerel.lib.web.ApiHelper
import com.ellerel.lib.web.Route
import com.facebook.drawee.backends.pipeline.Fresco
import floormap.scroll.MapScrollManager
import floormap.scroll.SchemaParseCallback
import geo.MallLocationHolder
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.math.pow
import kotlin.math.sqrt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import startup.SdkInitializer

/**
 * A singleton, so mapData, detailInitializeState and writeLogThread are shared by every caller in
 * the process. Drawing into a second layout replaces the floor list that the first layout's scroll
 * calls would use.
 */
object PvsApi : AdbLogInterface {

    /**
     * initializeWithoutActivity moves detailInitializeState to INITIALIZING. isInitialized treats
     * only INITIALIZE_SUCCESS as ready, so INITIALIZING and INITIALIZE_FAILED both count as not
     * ready.
     */
    enum class InitializeState {
        NOT_INITIALIZED,
        INITIALIZING,
        INITIALIZE_FAILED,
        INITIALIZE_SUCCESS
    }

    interface InitializeDoneListener {
        fun callback()
    }

    interface ShowDoneListener {
        fun callback(result: ApiResult)
    }

    /**
     * Receives the result code, the raw response text and the arguments sent with the request.
     * When no request is made, callbackAndReturnApiResult passes an empty string and an empty map.
     */
    interface RouteResultListener {
        fun callback(result: ApiResult, response: String, apiArguments: Map<String, Any>)
    }

    /**
     * addMallListCoordinatedCS uses this both for server replies and for the cases it settles
     * locally. In the local cases the response is a fixed message and the arguments map is empty.
     */
    interface DataResultListener {
        fun callback(result: ApiResult, response: String, apiArguments: Map<String, Any>)
    }

    /**
     * Holds one entry per floor currently drawn, in the order DatabaseHelper.getFloorList returned
     * them. It is null before the first draw and after recycleMaps. scrollByType and
     * callbackWhenDrawFixed treat null or empty as nothing drawn.
     */
    private var mapData: List<MapData>? = null

    /**
     * Returns Unit when the state is INITIALIZE_SUCCESS and null otherwise, so a caller can test
     * the result against null, as scrollByType does.
     */
    private fun checkInitialized(): Unit? {
        isInitialized()
        return if (isInitialized()) Unit else null
    }
    /**
     * Empties the parent before a new ScrollView is added, so repeated draws into the same layout
     * do not stack old floors under new ones.
     */
    private fun removeAllChildren(layout: ViewGroup) {
        layout.removeAllViews()
        layout.removeAllViewsInLayout()
    }
    /**
     * Returns null when DeviceHelper.appContext has not been set. The draw methods then return
     * early and leave the parent empty. On success the new ScrollView fills the parent and is
     * already attached to it.
     */
    private fun makeScrollView(layout: ViewGroup): ScrollView? {
        return DeviceHelper.appContext?.let {
            val ret = ScrollView(it)
            ret.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            layout.addView(ret)
            ret
        }
    }
    /**
     * Vertical orientation makes each floor's title and image stack top to bottom, in the order
     * attachViews is called for each floor.
     */
    private fun makeLinearLayout(view: ViewGroup): LinearLayout? {
        return DeviceHelper.appContext?.let {
            val ret = SubjectableLinearLayout(it)
            ret.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            ret.orientation = LinearLayout.VERTICAL
            view.addView(ret)
            ret
        }
    }
    /**
     * Clears the view and listener references held by the previous floors before the list is
     * dropped, so the discarded MapData objects no longer point at detached views. Called once
     * the parent has been emptied for a new floor list.
     */
    private fun recycleMaps() {
        mapData?.forEach {
            it.textView = null
            it.imageView = null
            it.listener = null
        }
        mapData = null
    }

    /**
     * Finds the place from the first floor only, so every floor in the list is treated as part of
     * that place. The sections for the shop ids are fetched once, and each one is added to the
     * floor whose floorId it carries. Example: a section on floor 12 at (100, 40) adds Point(100,
     * 40) only to the MapData with floorId 12. An empty floor list or an unknown place adds
     * nothing.
     */
    private fun setShopPointFromShopIdList(mapData: List<MapData>, shopIds: List<Int>) {
        val floor = mapData.firstOrNull()
        if (floor != null) {
            val mallId = DatabaseHelper.getPlaceIdByFloorId(floor.floorId)
            if (mallId != null) {
                val sections = DatabaseHelper.getSectionsByPlaceIdAndShopIds(mallId, shopIds)
                mapData.forEach { map ->
                    sections.forEach { section ->
                        if (section.floor_id == map.floorId) {
                            map.shopPinPoints.add(Point(section.x, section.y))
                            logAdb("ADD Shop Point")
                        }
                    }
                }
            }
        }
    }

    /**
     * Does the same job as setShopPointFromShopIdList, but selects sections by section id strings
     * instead of shop ids.
     */
    private fun setShopPointFromShopSectionIdList(mapData: List<MapData>, shopSectionIds: List<String>) {
        val floor = mapData.firstOrNull()
        if (floor != null) {
            val mallId = DatabaseHelper.getPlaceIdByFloorId(floor.floorId)
            if (mallId != null) {
                val sections = DatabaseHelper.getSectionsByPlaceIdAndSectionIds(mallId, shopSectionIds)
                mapData.forEach { map ->
                    sections.forEach { section ->
                        if (section.floor_id == map.floorId) {
                            map.shopPinPoints.add(Point(section.x, section.y))
                            logAdb("ADD Shop Point")
                        }
                    }
                }
            }
        }
    }

    /**
     * Adds pins in two passes. Shops named in csShopIds go into shopPinPoints. Nodes of the whole
     * place whose facility_id is in facilityIds go into facilityPinPoints, each on the floor whose
     * floorId matches the node's floor_id.
     */
    private fun setPinPointFromPinIdListCoordinatedCS(mapData: List<MapData>, pinIds: CsPinIds) {
        val floor = mapData.firstOrNull()
        if (floor != null) {
            val mallId = DatabaseHelper.getPlaceIdByFloorId(floor.floorId)
            if (mallId != null) {
                val sections = DatabaseHelper.getSectionsByPlaceIdAndShopIdsCoordinatedCS(mallId, pinIds.csShopIds)
                mapData.forEach { map ->
                    sections.forEach { section ->
                        if (section.floor_id == map.floorId) {
                            map.shopPinPoints.add(Point(section.x, section.y))
                            logAdb("ADD Shop Point")
                        }
                    }
                }
                val nodes = DatabaseHelper.getAllNodesByMallId(mallId).filter {
                    pinIds.facilityIds.contains(it.facility_id)
                }
                mapData.forEach { map ->
                    nodes.forEach { node ->
                        if (node.floor_id == map.floorId) {
                            map.facilityPinPoints.add(Point(node.x, node.y))
                            logAdb("ADD Facility Point")
                        }
                    }
                }
            }
        }
    }

    /**
     * 保存済みの各施設について更新確認APIを呼び出します
     *
     * 終了後にdoneCallback呼び出し
     */
    private fun updatePlaces(doneCallback: (Boolean) -> Unit) {
        val mallList = DatabaseHelper.getAllPlaces()

        // 施設データが保存されていなければUPDATE処理をスキップ
        if (mallList.isEmpty()) {
            // Nothing is stored, so doneCallback(true) runs synchronously and no network request
            // is made.
            doneCallback(true)
            return
        }
        // Sends every stored place id in one request. The list and doneCallback are handed to
        // UpdatePlacesCallback, which handles the reply.
        ApiHelper.get(Constants.API_CHECK_UPDATE, mutableMapOf(
            "mall_id" to mallList.map(TableInterface::id)
        ), UpdatePlacesCallback(mallList, doneCallback))
    }

    /**
     * 施設IDをもとに施設情報の取得APIを呼び出します
     *
     * 既にデータベースに保存されているIDとmallListの内容を比較して、
     * 既に保存されているMallID群を引数のListから減算します。
     * 新しくMallListがあれば、そのリストをもとにAPIを呼び出します。
     */
    fun addMallList(malls: List<Int>) {
        checkInitialized()
        val currentMallIds = DatabaseHelper.getPlaceIds()
        val newMallListToCall = if (currentMallIds.isNullOrEmpty()) {
            // 既にエントリが空の場合と判断
            malls
        } else {
            // 既にエントリがあるとき、新しいIDのみを残し既にDB登録しているものは無頓着てする
            val commonIds = malls.intersect(currentMallIds.toList()).toSet()
            malls.minus(commonIds)
        }
        if (newMallListToCall.isNotEmpty()) {
            val apiArgs = mutableMapOf(
                "mall_id" to newMallListToCall
            )
            // The reply is handed to SchemaParseCallback. The caller gets no result back from this
            // method.
            ApiHelper.get(Constants.API_PLACE_INFO, apiArgs, SchemaParseCallback)
        }
    }

    /**
     * 共創用CsMallIdを元にそのMallが保存されているかどうかをMapping Tableに確認して
     * キャッシュにある場合はそのMallの参照を更新して終了する
     * キャッシュに無い場合は、一旦CsMallIdをサーバーに送信して、該当MallのMasterデータを受信する
     *
     */
    fun addMallListCoordinatedCS(csMallIds: List<CsMallId>, resultListener: DataResultListener? = null) {
        checkInitialized()

        // Every report below goes through this wrapper, not straight to the caller's listener. It
        // stays null when no listener is given.
        val resultListenerWrapper = resultListener?.let {
            ApiHelper.DataResultListenerWrapper(it)
        }
        // 空リストでないかチェック
        if (csMallIds.isEmpty()) {
            resultListenerWrapper?.callback(
                ApiResult.FAILED,
                "引数のモールリストが空です",
                emptyMap()
            )
            return
        }

        // DBに保存されているかどうかチェック
        var notFoundIdList = csMallIds.filter {
            // The filter has a side effect. Each CsMallId that maps to a local id has touchPlace
            // called on that id and is dropped from the list. Example: for [A, B] where only A is
            // mapped, A is touched and the list becomes [B].
            DatabaseHelper.getMallIdByCsMallId(it)?.also { id ->
                DatabaseHelper.touchPlace(id)
            } == null
        }
        // Every requested place is already local, so SUCCESS is reported without any request.
        if (notFoundIdList.isEmpty()) {
            resultListenerWrapper?.callback(
                ApiResult.SUCCESS,
                "指定されたモールに関する情報は既にローカルに存在したためサーバーとの通信処理を省略しました",
                emptyMap()
            )
            return
        }

        // 不足しているデータに対してモール数台帳が取得する

        val mapArgs = mutableMapOf("cs_mall_id" to notFoundIdList.map { it.id })
        ApiHelper.get(Constants.API_PLACE_INFO, mapArgs,
            MallListCoordinatedCallback(resultListenerWrapper, mapArgs, csMallIds)
        )
    }

    /**
     * 現在地が検出されたフロアへスクロールする
     *
     * @return スクロール処理の結果
     */
    fun scrollCurrentFloorIfDetected(): ApiResult =
        scrollByType(MapScrollManager.ScrollTarget.CURRENT_FLOOR_IF_DETECTED)

    /**
     * 選択中のフロアへスクロールする
     */
    fun scrollSelectedFloor(): ApiResult =
        scrollByType(MapScrollManager.ScrollTarget.SELECTED_FLOOR)

    /**
     * 検索された施設が含まれている最初のフロアへスクロールする
     *
     */
    fun scrollFirstAppearShopFloor(): ApiResult =
        scrollByType(MapScrollManager.ScrollTarget.FIRST_APPEAR_SHOP_FLOOR)

    /**
     * Returns FAILED when not initialized or when no floors have been drawn. Otherwise it returns
     * whatever MapScrollManager reports for the target.
     */
    private fun scrollByType(type: MapScrollManager.ScrollTarget): ApiResult {
        return if (checkInitialized() != null) mapData?.let {
            MapScrollManager.scrollToTarget(it, type)
        } ?: ApiResult.FAILED else ApiResult.FAILED
    }

    /**
     * Draws one vertically stacked map per floor id, with shop pins and optional route lines.
     * tappable and the presence of routes are passed on to FloorPointUpdater.buildFloorInfos.
     */
    internal fun generateMapView(
        parentLayout: ViewGroup,
        floorIds: List<Int>,
        shopIds: List<Int>,
        routes: List<Route>? = null,
        tappable: Boolean = false
    ) {
        // The whole draw runs only when the application context is set. Without it the method only
        // logs.
        DeviceHelper.appContext?.let { appContext ->
            floorIds.firstOrNull()?.let {
                // Stores the latitude and longitude of the first floor's place in
                // MallLocationHolder before anything is drawn.
                val placeId = DatabaseHelper.getMallIdByFloorId(it)
                placeId?.let {
                    DatabaseHelper.getMall(it)?.let { place ->
                        MallLocationHolder.setLocation(place.latitude, place.longitude)
                    }
                }
            }

            removeAllChildren(parentLayout)
            val rootView = makeScrollView(parentLayout) ?: return
            val viewElements = makeLinearLayout(rootView) ?: return

            // The order of the returned floors decides the stacking order and which floor is
            // marked as top and which as bottom.
            val floors = DatabaseHelper.getFloorList(floorIds)
            if (floors.isNotEmpty()) {
                recycleMaps()
                val hasRoute = !routes.isNullOrEmpty()
                mapData = FloorPointUpdater.buildFloorInfos(floors, tappable, hasRoute)
                mapData?.let { genMapData ->
                    setShopPointFromShopIdList(genMapData, shopIds)
                    val node = DatabaseHelper.getAllNodesByMallId(floors.firstOrNull()?.place_id ?: -1)
                    genMapData.forEachIndexed { index, map ->
                        if (routes != null) {
                            // Route Lineの指定フロア分があるなら
                            (routes.getOrNull(index)?.takeIf {
                                it.floor_id == map.floorId
                            } ?: routes.firstOrNull { it.floor_id == map.floorId })?.let { route ->
                                map.pathPoints = route.node_ids.mapNotNull { ids ->
                                    node.find {it.id == ids }?.let {
                                        Point(it.x, it.y) }
                                }.reversed()
                            }
                        }
                        if (index == 0) {
                            map.logAdb("[NAVI] MapData::setThisFloorIsTop")
                            map.isTopFloor = true
                        }
                        // A single-floor list hits both this branch and the index == 0 branch, so
                        // that floor is marked as both top and bottom.
                        if (index == genMapData.size - 1) {
                            map.logAdb("[NAVI] MapData::setThisFloorIsBottom")
                            map.isBottomFloor = true
                        }
                        // Each floor's image view gets the scroll view and the outer parent as
                        // well as its own width and height from MapData.
                        val imageView = MapImageView(appContext, rootView,
                            map.width, map.height, parentLayout)
                        // The views are attached and drawn only when a title TextView could be
                        // created. attachViews places them inside viewElements, so the floors
                        // appear in list order.
                        makeTextView4Floor()?.also { textView ->
                            map.attachViews(viewElements, textView, imageView)
                            map.drawMap()
                        }
                    }
                }
            } else {
                logAdb("generateMapView : List<Floor>.size() is zero")
            }
        } ?: logAdb("ApplicationContext not initialized")
    }

    /**
     * Does the same work as generateMapView with three differences. Pins come from CsPinIds.
     * mapData is cleared even when no floors match, so later completion callbacks report FAILED.
     * The floor that holds the user's selected start position gets that position restored.
     */
    internal fun generateMapViewCoordinatedCS(
        parentLayout: ViewGroup,
        floorIds: List<Int>,
        csPinIds: CsPinIds,
        routes: List<Route>? = null,
        tappable: Boolean = false
    ) {
        DeviceHelper.appContext?.let { appContext ->
            floorIds.firstOrNull()?.let {
                val placeId = DatabaseHelper.getMallIdByFloorId(it)
                placeId?.let {
                    DatabaseHelper.getMall(it)?.let { place ->
                        MallLocationHolder.setLocation(place.latitude, place.longitude)
                    }
                }
            }

            removeAllChildren(parentLayout)
            val rootView = makeScrollView(parentLayout) ?: return
            val viewElements = makeLinearLayout(rootView) ?: return

            val floors = DatabaseHelper.getFloorList(floorIds)
            // The previous floors' views were just removed, so none of them stays drawn.
            recycleMaps()
            if (floors.isNotEmpty()) {
                val hasRoute = !routes.isNullOrEmpty()
                mapData = FloorPointUpdater.buildFloorInfos(floors, tappable, hasRoute)
                mapData?.let { genMapData ->
                    setPinPointFromPinIdListCoordinatedCS(genMapData, csPinIds)
                    val node = DatabaseHelper.getAllNodesByMallId(floors.firstOrNull()?.place_id ?: -1)
                    genMapData.forEachIndexed { index, map ->
                        if (routes != null) {
                            // Route Lineの指定フロア分があるなら
                            (routes.getOrNull(index)?.takeIf {
                                it.floor_id == map.floorId
                            } ?: routes.firstOrNull { it.floor_id == map.floorId })?.let { route ->
                                map.pathPoints = route.node_ids.mapNotNull { ids ->
                                    node.find {it.id == ids }?.let {
                                        Point(it.x, it.y) }
                                }.reversed()
                            }
                        }
                        if (index == 0) {
                            map.logAdb("[NAVI] MapData::setThisFloorIsTop")
                            map.isTopFloor = true
                        }
                        if (index == genMapData.size - 1) {
                            map.logAdb("[NAVI] MapData::setThisFloorIsBottom")
                            map.isBottomFloor = true
                        }

                        // A floor whose id equals NodeManager.selectedFloorId receives the second
                        // value of NodeManager.selectedPosition, so a start point chosen earlier
                        // shows again after a redraw.
                        val currentFloor = map.floorId
                        NodeManager.selectedFloorId?.also {
                            if (currentFloor == it) {
                                logAdb(
                                    "getSelectedPosition : " +
                                        NodeManager.selectedPosition.toString()
                                )
                                map.selectedPosition = NodeManager.selectedPosition.second
                            }
                        }

                        val imageView = MapImageView(appContext, rootView,
                            map.width, map.height, parentLayout)
                        makeTextView4Floor()?.also { textView ->
                            map.attachViews(viewElements, textView, imageView)
                            map.drawMap()
                        }
                    }
                }
            } else {
                logAdb("generateMapView : List<Floor>.size() is zero")
            }
        } ?: logAdb("ApplicationContext not initialized")
    }

    /**
     * Builds the bold title shown above each floor, with colors taken from Constants. It returns
     * null when no application context is set.
     */
    private fun makeTextView4Floor(): TextView? {
        return DeviceHelper.appContext?.let {
            TextView(it).also {
                it.setTextColor(Constants.TITLE_FOREGROUND_COLOR)
                it.setBackgroundColor(Constants.TITLE_BACKGROUND_COLOR)
                it.inputType = 0x0000_0001
                // 太字
                it.setTypeface(Typeface.DEFAULT_BOLD)
                it.setPadding(0x000F, 0x0002, 0x0002, 0x0002)
            }
        }
    }

    /**
     * Wi-Fiによるポジショニングは利用できないため常にfalseを返します。
     *
     * @param context アプリケーションコンテキスト
     */
    fun availableWiFiScan(context: Context): Boolean {
        return false
    }

    fun requestWiFiScan(activity: Activity, requestCode: Int) {

    }

    /**
     * DBを初期化する
     *
     */
    @Throws(IllegalAccessException::class, InstantiationException::class)
    private fun debugRemoveAllTable() {
        DatabaseHelper.forceReset()
    }

    private fun logNowPositon() {
    }

    /**
     * ユーザーIDを設定して初期化処理を開始します。
     * @param activity アプリケーションコンテキストの取得に使用します。
     * @param listener 施設データの更新確認が終了したときに呼び出されます。
     */
    fun initialize(user_id: String, activity: Activity, listener: InitializeDoneListener? = null) {
        // The application context is stored first, because the view helpers in this object read
        // it. SdkInitializer and Fresco are each set up only if their own flag says they are not
        // yet initialized. The launched work, the update schedule and the place update check run
        // on every call.
        logAdb("PvsApi.initialize (lifecycle)")
        DeviceHelper.appContext = activity.applicationContext.applicationContext

        // The user id is stored as MapScrollManager.logTag.
        MapScrollManager.logTag = user_id

        if (!SdkInitializer.initialized) {
            SdkInitializer.initialize(activity.applicationContext)
        }
        if (!Fresco.hasBeenInitialized()) {
            Fresco.initialize(activity.applicationContext)
        }

        // GlobalScope with EmptyCoroutineContext runs this block on Dispatchers.Default, so it
        // runs alongside the update check started below. The same listener is given to both the
        // block and the update callback.
        GlobalScope.launch(EmptyCoroutineContext, block = InitializeFromActivity(user_id, activity, listener))
        FloorPointUpdater.schedule2()
        updatePlaces(DelayedInitializeCallback(listener))
    }

    /**
     * Reports SUCCESS at once when fine location is already granted. Otherwise it asks for the
     * permission and starts polling on the main dispatcher.
     */
    fun autoCheckAccessLocation(activity: Activity, result: ShowDoneListener) {
        logAdb("autoCheckAccessLocation")

        if (permitted(activity)) {
            result.callback(ApiResult.SUCCESS)
            return
        }

        val PERMISSIONS = arrayOf(
            "android.permission.ACCESS_FINE_LOCATION"
        )
        ActivityCompat.requestPermissions(
            activity,
            PERMISSIONS,
            1000
        )

        // DispatchHelper.pollUntil receives the Main dispatcher, 60000L and a ShowDoneCallback
        // that wraps result. Its predicate re-reads the permission and logs each outcome.
        DispatchHelper.pollUntil(
            Dispatchers.Main,
            60000L, ShowDoneCallback(result)
        ) {
            permitted(activity).also {
                if (it) {
                    logAdb("checkAccessLocation passed")
                } else {
                    logAdb("checkAccessLocation failed")
                }
            }
        }
    }

    /**
     * Internal, so other code in the module can advance it. Callers outside the module see it only
     * through initializeState.
     */
    internal var detailInitializeState: InitializeState = InitializeState.NOT_INITIALIZED
    /**
     * initializeWithoutActivity creates and starts a new thread here each time it does not return
     * early.
     */
    private var writeLogThread: ContextThread? = null

    val initializeState: InitializeState
        get() = detailInitializeState

    /**
     * Activityを必要としない初期化処理です。
     * 既に初期化済みの場合は何もしません。
     *
     */
    fun initializeWithoutActivity(user_id: String, applicationContext: Context, listener: InitializeDoneListener? = null) {
        // Returns early only in the INITIALIZE_SUCCESS state. INITIALIZING and INITIALIZE_FAILED
        // both continue, set the state to INITIALIZING and start a log thread.
        if (detailInitializeState == InitializeState.INITIALIZE_SUCCESS) {
            PvsApi.logAdb("PvsApi.initializeWithoutActivity nothing to do (lifecycle)")
            return
        } else {
            detailInitializeState = InitializeState.INITIALIZING
            writeLogThread = ContextThread(applicationContext).apply {
                start()
            }
        }
        PvsApi.logAdb("PvsApi.initializeWithoutActivity (lifecycle)")
        DeviceHelper.appContext = applicationContext.applicationContext

        MapScrollManager.logTag = user_id

        if (!SdkInitializer.initialized) {
            SdkInitializer.initialize(applicationContext)
        }
        if (!Fresco.hasBeenInitialized()) {
            Fresco.initialize(applicationContext)
        }

        // From here the steps match initialize, except that the application context is used
        // directly and the completion callback is DelayedInitDoneCallback.
        GlobalScope.launch(EmptyCoroutineContext, block = InitializeFromContext(user_id, applicationContext, listener))
        FloorPointUpdater.schedule2()
        updatePlaces(DelayedInitDoneCallback(listener))
    }

    fun isInitialized() =
        detailInitializeState == InitializeState.INITIALIZE_SUCCESS

    val deviceId: String
        get() = ""

    val zaltarenDeviceId: Long?
        get() = null

    override fun logAdb(message: String) {
    }

    /**
     * Checks only the fine location permission, the same one autoCheckAccessLocation requests.
     */
    internal fun permitted(context: Context): Boolean {
        return ContextCompat.checkSelfPermission(context, "android.permission.ACCESS_FINE_LOCATION") ==
            PackageManager.PERMISSION_GRANTED
    }

    /**
     * 現在地に最も近いノードIDを返す
     *
     * @param mall_id 施設ID
     * @return 最寄りのノードID、指定施設内で現在地が得られない場合はnull
     */
    fun getNearestNodeId(mall_id: Int): Int? {
        checkInitialized()

        // The current position counts only when its placeId equals mall_id. A position in another
        // place, or no position at all, makes the method return null.
        val nearPos = MapScrollManager.findCurrentLocation()
        logAdb("getNearestNodeId mallId = ${nearPos?.placeId}")

        nearPos?.takeIf { it.placeId == mall_id }?.let {
            val floorId = it.floorId
            val nodes = DatabaseHelper.getNodesInFloorId(floorId)
            val currentPoint = Point(it.x, it.y)
            var minimumDistance = Double.MAX_VALUE
            var nearPoint: Node? = null
            // Scans every node on the current floor linearly. The strict < keeps the first of
            // several equally close nodes. Example: with the current point at (0, 0), nodes at (3,
            // 4) and (6, 8) are 5.0 and 10.0 away, so the first node wins. A floor with no nodes
            // gives null.
            nodes.forEach {
                val pointAsZaltaren = Point(it.x, it.y)
                // The x and y differences are taken as Int, then converted to Double before
                // squaring and the square root.
                val delta = sqrt((pointAsZaltaren.x - currentPoint.x).toDouble().pow(2.0)
                    + (pointAsZaltaren.y - currentPoint.y).toDouble().pow(2.0))
                if (delta < minimumDistance) {
                    nearPoint = it
                    minimumDistance = delta
                }
            }
            return nearPoint?.id
        }

        return null
    }

    /**
     * Delegates to SdkInitializer to start positioning, after the initialization check.
     */
    fun startPositioning() {
        checkInitialized()
        SdkInitializer.start()
    }

    /**
     * Delegates to SdkInitializer to stop positioning, after the initialization check.
     */
    fun stopPositioning() {
        checkInitialized()
        SdkInitializer.stop()
    }

    /**
     * Returns an empty list when the CsMallId has no local place.
     */
    fun getBuildingListCoordinatedCS(csMallId: CsMallId): List<Pair<Int, String>> {
        checkInitialized()

        return DatabaseHelper.getMallIdByCsMallId(csMallId)?.let {
            getBuildingList(it)
        } ?: emptyList()
    }

    fun getBuildingList(mall_id: Int): List<Pair<Int, String>> {
        checkInitialized()

        // Each building becomes a pair of its id and its name.
        return DatabaseHelper.getBuildings(mall_id).map {
            Pair(it.id, it.name)
        }
    }

    fun getPvsIdsByFacilityId(csMallId: CsMallId, facilityId: Int): List<Pair<Int, Int>> {
        checkInitialized()

        // Collects the distinct floors that hold a node with this facility, then maps each floor
        // to (building_id, floor id). The pairs follow the order of getAllFloors. Example: nodes
        // on floors 12, 12 and 13 give [12, 13], which become (building of 12, 12) and (building
        // of 13, 13). An unmapped CsMallId gives an empty list.
        return DatabaseHelper.getMallIdByCsMallId(csMallId)?.let {
            DatabaseHelper.getAllNodesByMallId(it).filter {
                it.facility_id != null  && it.facility_id == facilityId
            }.map { it.floor_id }.distinct().run {
                DatabaseHelper.getAllFloors().filter { floor ->
                    contains(floor.id)
                }.map {
                    Pair(it.building_id, it.id)
                }
            }
        } ?: emptyList()
    }

    fun getPvsIdsByCsShopId(csMallId: CsMallId, csShopId: CsShopId): List<Pair<Int, Int>> {
        checkInitialized()

        // Does the same as getPvsIdsByFacilityId, but finds the floors from the sections of one
        // CsShopId.
        return DatabaseHelper.getMallIdByCsMallId(csMallId)?.let {
            DatabaseHelper.getSectionsByPlaceIdAndShopIdsCoordinatedCS(it, listOf(csShopId)).map {
                it.floor_id
            }.distinct().run {
                DatabaseHelper.getAllFloors().filter { floor ->
                    contains(floor.id)
                }.map {
                    Pair(it.building_id, it.id)
                }
            }
        } ?: emptyList()
    }

    fun getFloorListCoordinatedCS(csMallId: CsMallId, buildingId: Int): List<Pair<Int, Int>> {
        checkInitialized()

        // An unmapped CsMallId gives an empty list. Otherwise the work is delegated to
        // getFloorList.
        return DatabaseHelper.getMallIdByCsMallId(csMallId)?.let {
            getFloorList(it, buildingId)
        } ?: emptyList()
    }

    fun getFloorList(mall_id: Int, building_id: Int): List<Pair<Int, Int>> {
        checkInitialized()

        // Each floor becomes a pair of its id and its floor number.
        return DatabaseHelper.getFloors(mall_id, building_id).map {
            Pair(it.id, it.number)
        }
    }

    // 建物IDをもとにフロア複数画面を描画
    fun showFloors(parent_layout: ViewGroup, building_id: Int, shopIds: List<Int> = emptyList()) {
        // Draws every floor of the building with no route and no tapping. It scrolls to the first
        // floor with a pinned shop only when shop ids are given.
        checkInitialized()

        generateMapView(parent_layout,
            DatabaseHelper.getFloorIdsByBuildingId(building_id), shopIds, null, false)
        if (shopIds.isNotEmpty()) {
            scrollFirstAppearShopFloor()
        }
    }

    fun showFloors(parent_layout: ViewGroup, floor_ids: List<Int>, shopIds: List<Int> = emptyList()) {
        checkInitialized()

        // Does the same as the building overload, but uses the given floor ids as they are.
        generateMapView(parent_layout, floor_ids, shopIds, null, false)
        if (shopIds.isNotEmpty()) {
            scrollFirstAppearShopFloor()
        }
    }

    fun showFloorsCoordinatedCS(parentLayout: ViewGroup, csMallId: CsMallId, buildingId: Int,
                                pinIds: CsPinIds = CsPinIds(), showListener: ShowDoneListener? = null) {
        checkInitialized()

        // Marks the place as used through touchPlace, then draws the building's floors. The
        // listener is notified by callbackWhenDrawFixed after the draw and the optional scroll.
        DatabaseHelper.touchPlace(csMallId)
        generateMapViewCoordinatedCS(
            parentLayout,
            DatabaseHelper.getFloorIdsByBuildingId(buildingId), pinIds,
            null, false)
        if (pinIds.csShopIds.isNotEmpty()) {
            scrollFirstAppearShopFloor()
        }

        callbackWhenDrawFixed(showListener)
    }

    fun showFloorsCoordinatedCS(parentLayout: ViewGroup, csMallId: CsMallId, buildingId_floorNumber: BuildingIdsFloorNumbers,
                                pinIds: CsPinIds = CsPinIds(), showListener: ShowDoneListener? = null) {
        checkInitialized()

        // 引数をコンバートします
        val idsList = DatabaseHelper.getMallIdByCsMallId(csMallId)?.let { mallId ->
            buildingId_floorNumber.list.mapNotNull {
                val buildingId = it.buildingId
                val floorNumber = it.floorNumber
                DatabaseHelper.getFloors(mallId, buildingId).find { floor ->
                    floor.number == floorNumber
                }?.id
            }.takeIf {
                it.isNotEmpty()
            }
        }

        // コンバートしたidで指定して、既存の台帳IDパラメータを使う版のAPIを呼び出します
        if (idsList != null) {
            showFloorsCoordinatedCS(parentLayout, csMallId, idsList, pinIds, showListener)
        } else {
            // This FAILED is given straight to the listener, not through ShowDoneListenerWrapper
            // as callbackFailed does.
            showListener?.callback(ApiResult.FAILED)
        }
    }

    fun showFloorsCoordinatedCS(
        parentLayout: ViewGroup, csMallId: CsMallId, floorIds: List<Int>,
        pinIds: CsPinIds = CsPinIds(), showListener: ShowDoneListener? = null
    ) {
        checkInitialized()

        // The order matters: draw first, then scroll to a shop floor if shops are pinned, then
        // report. The scroll and the report both read the mapData the draw has just set.
        DatabaseHelper.touchPlace(csMallId)
        generateMapViewCoordinatedCS(parentLayout, floorIds, pinIds, null, false)

        // Shop着色がある場合、Map描画後にそのフロアへ自動で移動する
        if (pinIds.csShopIds.isNotEmpty()) {
            scrollFirstAppearShopFloor()
        }

        callbackWhenDrawFixed(showListener)
    }

    // 描画完了後にshowListenerへ結果を通知します。No floor drawn reports FAILED.
    private fun callbackWhenDrawFixed(showListener: ShowDoneListener?) {
        // Does nothing without a listener. With floors drawn, MapScrollManager.scrollWhenReady
        // reports through the wrapped listener. With mapData null or empty, FAILED is reported at
        // once.
        showListener?.let {
            mapData?.takeIf { it.isNotEmpty() }?.let {
                MapScrollManager.scrollWhenReady(it, ApiHelper.ShowDoneListenerWrapper(showListener))
            } ?: callbackFailed(showListener)
        }
    }

    private fun callbackFailed(showListener: ShowDoneListener?) {
        // Reports FAILED through the same wrapper type that callbackWhenDrawFixed uses.
        showListener?.let {
            ApiHelper.ShowDoneListenerWrapper(showListener).callback(ApiResult.FAILED)
        }
    }

    fun showStartPositionSelector(parent_layout: ViewGroup, building_id: Int, shopIds: List<Int> = emptyList()) {
        checkInitialized()

        val floorIds = DatabaseHelper.getFloorIdsByBuildingId(building_id)
        // A building with no floors returns silently, without drawing.
        if (floorIds.isNotEmpty()) {
            showStartPositionSelector(parent_layout, floorIds, shopIds)
        }
    }

    fun showStartPositionSelector(parent_layout: ViewGroup, floor_ids: List<Int>, shopIds: List<Int> = emptyList()) {
        checkInitialized()

        if (floor_ids.isEmpty()) {
            return
        }

        // 案内中のフロアの無効判定
        if (NodeManager.isInvalidSelection) {
            NodeManager.initializeSelection(floor_ids)
        }
        generateMapView(parent_layout, floor_ids, shopIds, null, true)
        scrollSelectedFloor()
    }

    fun showStartPositionSelectorCoordinatedCS(parentLayout: ViewGroup, csMallId: CsMallId, buildingId: Int,
                                               pinIds: CsPinIds = CsPinIds(), showListener: ShowDoneListener? = null) {
        checkInitialized()

        val floorIds = DatabaseHelper.getFloorIdsByBuildingId(buildingId)
        if (floorIds.isNotEmpty()) {
            DatabaseHelper.touchPlace(csMallId)
            // The inner call gets a null listener, so the result is reported once, by the
            // callbackWhenDrawFixed call on the next line.
            showStartPositionSelectorCoordinatedCS(parentLayout, csMallId, floorIds, pinIds, null)
            callbackWhenDrawFixed(showListener)
        } else {
            callbackFailed(showListener)
        }
    }

    fun showStartPositionSelectorCoordinatedCS(parentLayout: ViewGroup, csMallId: CsMallId, buildingId_floorNumber: BuildingIdsFloorNumbers,
                                               pinIds: CsPinIds = CsPinIds(), showListener: ShowDoneListener? = null) {
        checkInitialized()

        // 引数をコンバートします
        val floorIds = DatabaseHelper.getMallIdByCsMallId(csMallId)?.let { mallId ->
            buildingId_floorNumber.list.mapNotNull {
                val buildingId = it.buildingId
                val floorNumber = it.floorNumber
                DatabaseHelper.getFloors(mallId, buildingId).find { floor ->
                    floor.number == floorNumber
                }?.id
            }.takeIf {
                it.isNotEmpty()
            }
        }

        // コンバートしたidで指定して、既存のPvs台帳IDパラメータを使う版のAPIを呼び出します
        if (floorIds != null) {
            if (floorIds.isNotEmpty()) {
                DatabaseHelper.touchPlace(csMallId)
                showStartPositionSelectorCoordinatedCS(parentLayout, csMallId, floorIds, pinIds, null)
                callbackWhenDrawFixed(showListener)
            } else {
                callbackFailed(showListener)
            }
        } else {
            // An unmapped CsMallId or no matching floors reports FAILED straight to the listener,
            // without the wrapper.
            showListener?.callback(ApiResult.FAILED)
        }
    }

    fun showStartPositionSelectorCoordinatedCS(
        parentLayout: ViewGroup, csMallId: CsMallId, floorIds: List<Int>,
        pinIds: CsPinIds = CsPinIds(), showListener: ShowDoneListener? = null
    ) {
        checkInitialized()

        // The order is: mark the place as used, repair an invalid selection, draw a tappable map,
        // scroll to the selected floor, then report the result. An empty floor list only reports
        // FAILED.
        if (floorIds.isNotEmpty()) {

            DatabaseHelper.touchPlace(csMallId)

            // 案内中のフロアの無効判定
            if (NodeManager.isInvalidSelection) {
                NodeManager.initializeSelection(floorIds)
            }

            generateMapViewCoordinatedCS(parentLayout, floorIds, pinIds, null, true)

            scrollSelectedFloor()
            callbackWhenDrawFixed(showListener)
        } else {
            callbackFailed(showListener)
        }
    }

    /**
     * ユーザーが選択した案内開始ノードIDを返します。
     * 選択されていない場合はnullを返します。
     */
    fun getSelectedPosition(): Int? {
        checkInitialized()

        // NodeManager stores -1 when nothing is selected, and that value is turned into null here.
        return NodeManager.selectedPosition.first.takeIf {
            it != -1
        }
    }

    fun forgetSelectedPosition() {
        checkInitialized()

        // Delegates to NodeManager to clear the stored start position.
        NodeManager.forgetSelectedPosition()
    }

    fun hasMallData(mall_id: Int): Boolean {
        checkInitialized()
        // Scans every stored place for this id.
        return DatabaseHelper.getAllPlaces().any {
            it.id == mall_id
        }
    }

    fun hasMallDataCoordinatedCS(csMallId: CsMallId): Boolean {
        checkInitialized()
        // True when the CsMallId maps to a stored place.
        return DatabaseHelper.getMallIdByCsMallId(csMallId) != null
    }

    fun getInfomationNodeIdCoordinatedCS(csMallId: CsMallId): Int? {
        checkInitialized()
        // Delegates straight to DatabaseHelper with the CsMallId.
        return DatabaseHelper.getInfomationNodeId(csMallId)
    }

    fun getNearestNodeIdCoordinatedCS(csMallId: CsMallId): Int? {
        logAdb("getNearestNodeIdCoordinatedCS 1 ${csMallId.id}")
        checkInitialized()
        logAdb("getNearestNodeIdCoordinatedCS 2 ${csMallId.id}, ${DatabaseHelper.getMallIdByCsMallId(csMallId)}")

        // Returns null when the CsMallId is unmapped. Otherwise getNearestNodeId also returns null
        // when the current position is in another place.
        return DatabaseHelper.getMallIdByCsMallId(csMallId)?.let {
            getNearestNodeId(it)
        }
    }

    fun showNaviByFacilityId(parent_layout: ViewGroup, start_node_id: Int, goal_facility_id: Int,
                             is_barrier_free: Boolean, shopIds: List<Int>): ApiResult {
        checkInitialized()

        // The goal nodes are looked up from the facility id together with the start node, then
        // passed to showNaviByNodeIds.
        return showNaviByNodeIds(parent_layout, start_node_id,
            DatabaseHelper.getNodeIdsByFacilityId(goal_facility_id, start_node_id),
            is_barrier_free, shopIds
        )
    }

    fun showNaviByFacilityIdCoordinatedCS(
        parentLayout: ViewGroup, csMallId: CsMallId, startNodeId: Int,
        goalFacilityId: Int, pinIds: CsPinIds = CsPinIds(),
        isBarrierFree: Boolean = false, resultListener: RouteResultListener? = null
    ): ApiResult {
        checkInitialized()

        // Marks the place as used before looking up the goal nodes for this facility within the
        // CsMallId's place.
        DatabaseHelper.touchPlace(csMallId)
        val goals = DatabaseHelper.getNodeIdsByFacilityIdAndCsMallId(csMallId, goalFacilityId)
        logAdb(goals.toString())

        return showNaviByNodeIdsCoordinatedCS(
            parentLayout, startNodeId,
            goals, isBarrierFree, pinIds, resultListener
        )
    }

    /**
     * 開始ノードから目的ノードまでの経路を取得して表示します。
     */
    fun showNaviByNodeIds(parent_layout: ViewGroup, start_node_id: Int, goal_node_ids: List<Int>,
                          is_barrier_free: Boolean, shopIds: List<Int> = emptyList()): ApiResult {
        checkInitialized()

        // 開始ノード未指定の判定
        if (start_node_id == -1) {
            return ApiResult.ORIGIN_POINT_NOT_FOUND
        }

        if (goal_node_ids.isEmpty()) {
            return ApiResult.DESTINATION_POINT_NOT_FOUND
        }

        val params = mutableMapOf<String, Any>()
        params["start_node_id"] = start_node_id
        params["goal_node_ids"] = goal_node_ids
        params["is_barrier_free"] = is_barrier_free
        // The route is drawn later by ShowNaviCallback into parent_layout with shopIds as pins, so
        // SUCCESS below means only that the request was sent.
        ApiHelper.get(Constants.API_NAVI, params, ShowNaviCallback(parent_layout, shopIds))
        return ApiResult.SUCCESS
    }

    /**
     * Does not call checkInitialized. A missing start or an empty goal list is reported to the
     * listener and also returned, and no request is made.
     */
    fun showNaviByNodeIdsCoordinatedCS(
        parentLayout: ViewGroup, startNodeId: Int, goalNodeIds: List<Int>,
        isBarrierFree: Boolean, csPinIds: CsPinIds = CsPinIds(),
        listener: RouteResultListener? = null
    ): ApiResult {
        // 開始ノード未指定の判定
        if (startNodeId == -1) {
            return callbackAndReturnApiResult(
                ApiResult.ORIGIN_POINT_NOT_FOUND,
                listener
            )
        }

        if (goalNodeIds.isEmpty()) {
            return callbackAndReturnApiResult(
                ApiResult.DESTINATION_POINT_NOT_FOUND,
                listener
            )
        }

        val resultListenerWrapper = listener?.let {
            ApiHelper.RouteResultListenerWrapper(it)
        }

        val params = mutableMapOf<String, Any>()
        params["start_node_id"] = startNodeId
        params["goal_node_ids"] = goalNodeIds
        params["is_barrier_free"] = isBarrierFree
        // RouteResultCallback receives the request arguments as well as the layout and pins, so
        // the listener can be told what was asked for when the route arrives.
        ApiHelper.get(Constants.API_NAVI, params,
            RouteResultCallback(resultListenerWrapper, params, parentLayout, csPinIds)
        )

        return ApiResult.SUCCESS
    }

    /**
     * Lets the early exits in showNaviByNodeIdsCoordinatedCS notify the listener and return the
     * same code in one step.
     */
    private fun callbackAndReturnApiResult(result: ApiResult, listener: RouteResultListener?): ApiResult {
        listener?.let {
            ApiHelper.RouteResultListenerWrapper(it).callback(result, "", emptyMap())
        }
        return result
    }

    fun showNaviByShopIds(parent_layout: ViewGroup, start_node_id: Int, goal_shop_ids: List<Int>,
                          goal_floor_id: Int, is_barrier_free: Boolean, shopIds: List<Int>): ApiResult {
        checkInitialized()

        // The goal nodes come from the shop ids limited to goal_floor_id.
        return showNaviByNodeIds(parent_layout, start_node_id,
            DatabaseHelper.getNodeIdsByShopIds(goal_shop_ids, goal_floor_id),
            is_barrier_free, shopIds
        )
    }

    /**
     * 開始ノードから目的ショップのノードまでの経路を取得して表示します。
     */
    fun showNaviByShopIdsCoordinatedCS(
        parentLayout: ViewGroup, csMallId: CsMallId, startNodeId: Int,
        goalShopIds: List<CsShopId>, pinIds: CsPinIds = CsPinIds(),
        isBarrierFree: Boolean = false, resultListener: RouteResultListener? = null
    ): ApiResult {
        checkInitialized()

        // Logs the request, with each shop id formatted by ShopIdToString.
        logAdb(String.format("""showNaviByShopIdsCoordinatedCS
CsMallId=%d, StartNode=%d, GoalNodes=[%s]""", csMallId.id, startNodeId,
            goalShopIds.joinToString(transform = ShopIdToString)))

        DatabaseHelper.touchPlace(csMallId)
        // The goal nodes are resolved from the shop ids within the CsMallId's place, and the
        // request follows the same path as the node id version.
        return showNaviByNodeIdsCoordinatedCS(
            parentLayout, startNodeId,
            DatabaseHelper.getNodeIdsByShopIdsCoordinatedCS(csMallId, goalShopIds),
            isBarrierFree, pinIds, resultListener
        )
    }

}
