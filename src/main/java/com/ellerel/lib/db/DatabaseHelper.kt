/*
 * Stores mall map data in a local SQLite database and answers lookups about places, buildings,
 * floors, shops, sections, nodes, Zaltaren floors and logs. All database work goes through the
 * nested SQLiteHelper: reader and writer open the database, run a block against it, swallow any
 * exception and close it again, with writer also wrapping the block in one transaction. The
 * generic getAll and getBySql pick a record type by its reified class, read rows through BeanRow
 * and build one record per row, and most public lookups load a whole table this way and filter it
 * in memory. Three CachedList fields keep node query results per key, and a plain list keeps every
 * Zaltaren floor after its first load.
 */
package com.ellerel.lib.db

import app.LockedTask
import com.ellerel.lib.AdbLogInterface
import com.ellerel.lib.ApiResult
import com.ellerel.lib.Constants
import com.ellerel.lib.CsMallId
import com.ellerel.lib.CsShopId
import com.ellerel.lib.web.InitializeSchema
import com.ellerel.lib.web.Mall
import geometry.Point2D
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import kotlin.math.cos
import kotlin.math.sin
import kotlin.reflect.KClass
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking

internal object DatabaseHelper : AdbLogInterface {

    /**
     * Created on first use; every read and write in this object goes through this one helper.
     */
    private val sqlite:SQLiteHelper by lazy {
        DatabaseHelperSqlite()
    }

    /**
     * Holds the results of getNodesInFloorId, keyed by floor id; getBySql fills it.
     */
    @JvmField
    internal var cachedList4getNodesInFloorId = CachedList<Node>(1)
    /**
     * Holds the results of getNodeByNodeId, keyed by node id.
     */
    @JvmField
    internal var cachedList4getNodeByNodeId = CachedList<Node>(8)
    /**
     * Holds the results of getNodesByFloorId, keyed by floor id. Its SQL has no ORDER BY, so it is
     * kept apart from the sorted lists in cachedList4getNodesInFloorId.
     */
    @JvmField
    internal var cachedList4getNodesByFloorId = CachedList<Node>(4)

    /**
     * Filled by getZaltarenFloor with the whole Zaltaren floor table. An empty list counts as not
     * loaded, so an empty table is read again on every call.
     */
    @JvmField
    internal var simpleCache4situm:List<ZaltarenFloor> = emptyList()

    // ------------------------------------------------------------------------------------------------------------
    // テーブルの初期化
    // ------------------------------------------------------------------------------------------------------------

    internal fun createAllTable(db: SQLiteDatabase?) {
        // Each class in Constants.TABLE_LIST is built through its no-argument constructor only to
        // obtain its CREATE statement. A null db still logs every statement but runs none.
        logAdb("createAllTable start")
        for(table_class in Constants.TABLE_LIST) {
            val propertyI: TableInterface = table_class.java.newInstance() as TableInterface
            logAdb(propertyI.getSQLCreateTable())
            db?.execSQL(propertyI.getSQLCreateTable())
        }
        logAdb("createAllTable finish")
    }

    internal fun dropAllTable(db: SQLiteDatabase?) {
        for(table_class in Constants.TABLE_LIST) {
            val propertyI: TableInterface = table_class.java.newInstance() as TableInterface
            db?.execSQL(propertyI.getSQLDropTable())
        }
    }

    // 型に対応するテーブルの全レコードを読み込む
    private inline fun <reified T : TableInterface> getAll(): List<T> {
        // Any exception while choosing the type or reading gives an empty list. Errors thrown
        // inside the reader block are caught by reader itself, so rows read before the failure are
        // still returned.
        return runCatching {
            var record: TableInterface? = null
            // The record built here serves only to supply the table name; each row gets a fresh
            // instance of T. Types outside this list are logged and give an empty list.
            when (T::class) {
                Building::class -> record = Building()
                Floor::class -> record = Floor()
                Node::class -> record = Node()
                Place::class -> record = Place()
                Section::class -> record = Section()
                Shop::class -> record = Shop()
                ZaltarenFloor::class -> record = ZaltarenFloor()
                Log::class -> record = Log()
                else -> logAdb("ERROR after add table")
            }
            if (record != null) {
                val list = ArrayList<T>()
                sqlite.reader {
                    rawQuery("select * from ${record?.TableName};", null)?.apply {
                        while (moveToNext()) {
                            val row = BeanRow()
                            row.open(this)
                            list.add(T::class.java.newInstance().BeanRow2Record(row) as T)
                            row.close()
                        }
                        close()
                    }
                }
                list
            } else {
                emptyList()
            }
        }.getOrDefault(emptyList())
    }

    /**
     * With both cache and key given, a cached key returns its stored list without touching the
     * database, even when that list is empty. For example getNodeByNodeId(42) runs "select * from
     * nodes where id=42;" once and later calls with 42 are served from cachedList4getNodeByNodeId.
     */
    private inline fun <reified T : TableInterface> getBySql(sql: String, cache: CachedList<T>? = null, key:Int? = null): List<T> {
        if( cache != null && key != null ){
            if( cache.isInCache(key)){
                return cache.getOrDefault(key, emptyList())
            }
        }
        var record: TableInterface? = null
        // Log has no branch here, unlike getAll, so querying logs through this method returns an
        // empty list.
        when (T::class) {
            Building::class -> record = Building()
            Floor::class -> record = Floor()
            Node::class -> record = Node()
            Place::class -> record = Place()
            Section::class -> record = Section()
            Shop::class -> record = Shop()
            ZaltarenFloor::class -> record = ZaltarenFloor()
            else -> logAdb("ERROR after add table")
        }
        val list:List<T> = runCatching {
            val records = ArrayList<T>()
            record?.let { element ->
                sqlite.reader {
                    rawQuery(sql, null)?.apply {
                        while (moveToNext()) {
                            val row = BeanRow()
                            row.open(this)
                            // New rows are built from the prototype's runtime class, which is the
                            // class chosen in the when above.
                            records.add(element.javaClass.newInstance().BeanRow2Record(row) as T)
                            row.close()
                        }
                        close()
                    }
                }
            }
            records
        }.getOrDefault(emptyList())
        // Results are stored even when the query failed and returned nothing.
        if( cache != null && key != null ){
            cache.setCache(key, list) // キャッシュに登録
        }

        return list
    }

    // ------------------------------------------------------------------------------------------------------------
    // 初期化
    // ------------------------------------------------------------------------------------------------------------

    fun forceReset() {
        // The statements are only logged here; the drop and recreate below run inside one writer
        // transaction, so a failure part way rolls back to the old tables.
        logAdb("*** DB forceReset ***")
        for(table_class in Constants.TABLE_LIST) {
            val propertyI: TableInterface = table_class.java.newInstance() as TableInterface
            logAdb("SQL = ${propertyI.getSQLDropTable()}")
            logAdb("SQL = ${propertyI.getSQLCreateTable()}")
        }
        sqlite.writer {
            dropAllTable(this)
            createAllTable(this)
        }
    }

    /**
     * Logs the CREATE and DROP statements of every table and changes nothing in the database.
     */
    fun debug() {
        logAdb("debug")
        for(table_class in Constants.TABLE_LIST) {
            val propertyI: TableInterface = table_class.java.newInstance() as TableInterface
            logAdb("SQL = ${propertyI.getSQLCreateTable()}")
            logAdb("SQL = ${propertyI.getSQLDropTable()}")
        }
    }

    /**
     * An absent or empty mall list counts as a failure rather than as nothing to do.
     */
    fun addInitializeSchema(places: InitializeSchema): ApiResult {
        if (places.malls.isNullOrEmpty()) {
            return ApiResult.FAILED
        }

        // 今あるマルの中で増えたものだけ更新します
        val mall_ids_db: List<Int> = getPlaceIds()
        // Only malls whose place id is not yet stored are inserted, and existing malls are never
        // updated. With ids 1 and 2 stored and incoming malls 2 and 3, only mall 3 is written. If
        // reading the ids fails, getPlaceIds gives an empty list and every incoming mall counts as
        // new.
        val malls_filtered: List<Mall> = places.malls.filter {
            !mall_ids_db.contains(it.place.id)
        }
        if (malls_filtered.isEmpty()) {
            return ApiResult.SUCCESS
        }

        logAdb("addInitializeSchema " + malls_filtered.map { it.place.id }.joinToString(", "))

        // DBに登録
        var stored = false
        sqlite.writer {
            // All new malls go into one transaction, so a failed insert rolls back every mall in
            // this call. FAILED is returned in that case.
            for (mall_web: Mall in malls_filtered) { // for all malls
                // Each mall's place goes in first, then its buildings, floors, shops, sections and
                // nodes.
                storeRecords(this, listOf(mall_web.place))
                storeRecords(this, mall_web.building)
                storeRecords(this, mall_web.floor)
                storeRecords(this, mall_web.shop)
                storeRecords(this, mall_web.section)
                storeRecords(this, mall_web.node)
            }
            // Reached only when every insert returned; an exception skips it because writer
            // catches it and rolls back.
            stored = true
        }
        return if (stored) ApiResult.SUCCESS else ApiResult.FAILED
    }

    // ------------------------------------------------------------------------------------------------------------
    // テーブル取得まわり
    // ------------------------------------------------------------------------------------------------------------

    private inline fun <reified T_WEB> storeRecords(db: SQLiteDatabase, listWeb: List<T_WEB>?) {
        // The record type is chosen from the static element type T_WEB, not from each element. A
        // null list, or a type without a branch below, inserts nothing.
        listWeb?.let {
            val records = ArrayList<TableInterface>()
            when (T_WEB::class) {
                com.ellerel.lib.web.Building::class -> it.forEach { web ->
                    records.add(Building(web as com.ellerel.lib.web.Building))
                }
                com.ellerel.lib.web.Floor::class -> it.forEach { web ->
                    records.add(Floor(web as com.ellerel.lib.web.Floor))
                }
                com.ellerel.lib.web.Node::class -> it.forEach { web ->
                    records.add(Node(web as com.ellerel.lib.web.Node))
                }
                com.ellerel.lib.web.Place::class -> it.forEach { web ->
                    records.add(Place(web as com.ellerel.lib.web.Place))
                }
                com.ellerel.lib.web.Section::class -> it.forEach { web ->
                    records.add(Section(web as com.ellerel.lib.web.Section))
                }
                com.ellerel.lib.web.Shop::class -> it.forEach { web ->
                    records.add(Shop(web as com.ellerel.lib.web.Shop))
                }
            }
            records.forEach {
                it.insertThisRecord(db)
            }
        }
    }

    /**
     * If the read or the delete throws, the transaction rolls back, the logs stay in the table and
     * the empty list is returned.
     */
    fun getAllLogAndDrop(): List<Log> {
        var list: List<Log> = emptyList()

        // Reading and deleting run in one transaction.
        sqlite.writer {
            val rows = ArrayList<Log>()
            rawQuery("select * from logs;", null)?.apply {
                while (moveToNext()) {
                    val row = BeanRow()
                    row.open(this)
                    rows.add(Log().BeanRow2Record(row) as Log)
                    row.close()
                }
                close()
            }
            delete("logs", null, null)
            // Assigned only after the delete has returned, so rows are never handed out while the
            // delete is still pending.
            list = rows
        }

        logAdb(list.toString())


        return list
    }

    /**
     * Removes every row of the table for the given class but keeps the table. The class must have
     * a no-argument constructor, since one instance is made only to read its TableName.
     */
    fun <T:TableInterface> resetTable(type: KClass<T>) {
        sqlite.writer {
            val record: TableInterface = type.java.newInstance()
            delete(record.TableName, null, null)
        }
    }

    /**
     * writer catches and hides any insert failure and reports no outcome, so this returns SUCCESS
     * in every case.
     */
    fun storeLogRecord(log: Log):ApiResult {
        sqlite.writer {
            log.insertThisRecord(this)
        }
        return ApiResult.SUCCESS
    }


    /**
     * The stored coordinates are replaced on the returned objects by values derived from each
     * place's first floor; see modifyPlaces.
     */
    fun getAllPlaces(): List<Place> {
        val placeBeans: List<Place> = getAll<Place>()
        return modifyPlaces(placeBeans)
    }

    fun purgeAboutPlace(place: Place){
        logAdb( "これから消す" )
        sqlite.writer {
            // The same single argument, the place id, binds to the places row through id and to
            // the child tables through place_id.
            val PLACE_IDS = "place_id = ?"
            val WHERE_ARGS = Array<String>(1) { _ -> place.id.toString() }

            // The mall row is matched by id and its child tables by place_id, all in one
            // transaction. Zaltaren floors and logs are left in place.
            delete("places", "id = ?", WHERE_ARGS)
            delete("buildings", PLACE_IDS, WHERE_ARGS)
            delete("floors", PLACE_IDS, WHERE_ARGS)
            delete("shops", PLACE_IDS, WHERE_ARGS)
            delete("sections", PLACE_IDS, WHERE_ARGS)
            delete("nodes", PLACE_IDS, WHERE_ARGS)
        }
    }



    /**
     * All floors are inserted in one transaction, so any failed insert leaves none of them stored.
     */
    fun storeFloors(floors: List<ZaltarenFloor>){
        logAdb( "storeFloors size = ${floors.size}" )
        sqlite.writer {
            for (record: ZaltarenFloor in floors) {
                record.insertThisRecord(this)
            }
        }
    }

    /**
     * Does nothing when no stored place has this id. The row is rewritten from the record after
     * touch(), with id as the only match condition.
     */
    fun touchPlace(placeId:Int) {
        // 更新時刻を現在時刻に変更
        val place: Place =getAllPlaces().firstOrNull { it.id == placeId } ?: return

        sqlite.writer {
            place.touch()
            update("places", place.getBeanRowFromRecord().getContentValue(), "id = ?", arrayOf<String>(placeId.toString()))
        }
    }
    /**
     * Maps the mall id from the content service to the local place id first; an unknown mall does
     * nothing.
     */
    fun touchPlace(csMallId: CsMallId) {
        // 更新時刻を現在時刻に変更
        val mallId: Int = DatabaseHelper.getMallIdByCsMallId(csMallId) ?: return
        touchPlace(mallId)
    }

    /**
     * Restricts the match to the place of the given node. If node 5 is in place 3, the result is
     * the ids of every node in place 3 whose facility_id equals facilityId, node 5 included when
     * it matches. An unknown node gives an empty list.
     */
    fun getNodeIdsByFacilityId( facilityId: Int,nodeId:Int): List<Int> {
        val table: List<Node> = getAll<Node>()
        val node:Node = table.firstOrNull{ it.id == nodeId }?:return emptyList()
        val placeId = node.place_id
        return table.
        filter{ it.facility_id != null && it.facility_id == facilityId && it.place_id==placeId }
            .map{it.id}

    }
    /**
     * An unknown mall id gives an empty list.
     */
    fun getNodeIdsByFacilityIdAndCsMallId( csMallId: CsMallId,facilityId: Int): List<Int> {
        return getMallIdByCsMallId(csMallId)?.let { placeId ->
            getAll<Node>().
            filter{ it.facility_id != null && it.place_id==placeId && it.facility_id == facilityId }
                .map{it.id}
        } ?: emptyList()
    }

    fun getFloorsInPlace(place:Place):List<Floor>{
        return getAll<Floor>().filter { it.place_id == place.id }
    }
    
    /**
     * Returns null when no floor has this id.
     */
    fun getPlaceIdByFloorId(floor_id:Int):Int?{
        return getAll<Floor>().firstOrNull{it.id==floor_id}?.run{place_id}
    }

    /**
     * Same lookup as getPlaceIdByFloorId.
     */
    fun getMallIdByFloorId(floorId:Int):Int?{
        return getAll<Floor>().firstOrNull{it.id==floorId}?.run{place_id}
    }

    fun getMall(mallId:Int):Place? {
        return getAll<Place>().firstOrNull {it.id==mallId}
    }

    fun getPlaceIds(): List<Int> {
        return getAll<Place>().map { it.id }
    }

    fun getFloors(mallId:Int,buildingId:Int):List<Floor>{
        return getAllFloors().filter{
            it.place_id==mallId && it.building_id==buildingId

        }
    }

    /**
     * Results follow the order of floor_ids. Unknown ids are dropped and repeated ids give
     * repeated floors.
     */
    fun getFloorList(floor_ids: List<Int>): List<Floor> {
        val allFloors = getAllFloors()
        return floor_ids.mapNotNull { floorId ->
            allFloors.firstOrNull { it.id == floorId }
        }
    }

    // -------------------------------------------------------------------------------------------------------------
    // まとめ取得
    // -------------------------------------------------------------------------------------------------------------

    fun getAllFloors():List<Floor> {
        return getAll<Floor>()
    }
    /**
     * Ids are returned in ascending order, whatever order the rows were read in.
     */
    fun getFloorIdsByBuildingId(buildingId: Int): List<Int> {
        var floors = getAll<Floor>().filter {
            it.building_id == buildingId
        }
        return floors.sortedBy { it.id }.map {
            it.id
        }
    }

    fun getBuildings(mallId: Int): List<Building> {
        return getAll<Building>().filter{ it.place_id==mallId }
    }

    fun getZaltarenFloorCount():Int{
        return getAll<ZaltarenFloor>().size
    }

    fun getZaltarenFloor(buildingId:String, floorId: String):ZaltarenFloor? {
        // toInt throws NumberFormatException for a floorId that is not a whole number; nothing
        // here catches it.
        val zaltarenFloorId:Int = floorId.toInt()
        logAdb("getZaltarenFloor(DatabaseHelper.kt:245) size = ${simpleCache4situm.size}")

        // Once the cache holds any floor, the database is not read again during this process, so
        // rows stored later by storeFloors are not seen here.
        if(!simpleCache4situm.isEmpty()) {
            return simpleCache4situm.firstOrNull {
                it.building_id == buildingId && it.id == zaltarenFloorId
            }
        }

        simpleCache4situm = getAll<ZaltarenFloor>()
        logAdb("getZaltarenFloor(DatabaseHelper.kt:248) size = ${simpleCache4situm.size}")
        return simpleCache4situm.firstOrNull {
            it.building_id == buildingId && it.id == zaltarenFloorId
        }
    }

    /**
     * Returns the local id of the first place whose cs_mall_id equals the given id, or null when
     * none matches.
     */
    fun getMallIdByCsMallId(csMallId: CsMallId): Int? {
        return getAll<Place>().firstOrNull {
            csMallId.id == it.cs_mall_id
        }?.run { id }
    }

    fun getInfomationNodeId(csMallId: CsMallId):Int?{
        return getMallIdByCsMallId(csMallId)?.
        let {mallId ->
            getAllNodesByMallId(mallId).firstOrNull{
                // Takes the first node in the mall whose facility_id equals 1; null when the mall
                // is unknown or no node matches.
                it.facility_id==1
            }
        }?.
        run{
            id
        }
    }

    fun getAllNodesByMallId(mallId:Int):List<Node> {

        return getAll<Node>().filter {
            it.place_id == mallId
        }
    }

    /**
     * Whether a shop matches is decided by CsShopId.contains on the shop's cs_shop_id; shops of
     * other malls are dropped first.
     */
    private fun getPvsShopIdsByCsShopIds(pvsMallId: Int, csShopIds: List<CsShopId>): List<Int> {
        return getAll<Shop>().filter { it.place_id == pvsMallId }
            .filter { CsShopId.contains(csShopIds, it.cs_shop_id) }
            .map { it.id }
    }

    /**
     * One node id is returned per matching section, so sections sharing a node repeat it.
     */
    fun getNodeIdsBySectionIds(sectionIds: List<String>, floorId: Int): List<Int> {
        return getAll<Section>().filter {
            it.floor_id == floorId && sectionIds.contains(it.section_id)
        }.map { it.node_id }
    }

    fun getNodeIdsByShopIds(shopIds: List<Int>, floorId: Int): List<Int> {
        return getAll<Section>().filter {
            it.floor_id == floorId && shopIds.contains(it.shop_id)
        }.map { it.node_id }
    }

    /**
     * An unknown mall id gives an empty list; otherwise the node ids of the sections of the
     * matched shops.
     */
    fun getNodeIdsByShopIdsCoordinatedCS(csMallId: CsMallId, csShopIds: List<CsShopId>): List<Int> {
        return getMallIdByCsMallId(csMallId)?.let { pvsMallId ->
            getSectionsByPlaceIdAndShopIdsCoordinatedCS(pvsMallId, csShopIds).map { it.node_id }
        } ?: emptyList()
    }

    fun getSectionsByPlaceIdAndSectionIds(place_id: Int, shopSectionIds: List<String>): List<Section> {
        return getAll<Section>().filter {
            it.place_id == place_id && shopSectionIds.contains(it.section_id)
        }
    }

    fun getSectionsByPlaceIdAndShopIds(place_id: Int, shopIds: List<Int>): List<Section> {
        return getAll<Section>().filter {
            it.place_id == place_id && shopIds.contains(it.shop_id)
        }
    }

    /**
     * Turns the content service shop ids into local shop ids within the mall, then keeps that
     * mall's sections whose shop_id is among them.
     */
    fun getSectionsByPlaceIdAndShopIdsCoordinatedCS(pvsMallId: Int, csShopIds: List<CsShopId>): List<Section> {
        val pvsShopIds: List<Int> = getPvsShopIdsByCsShopIds(pvsMallId, csShopIds)
        return getAll<Section>().filter {
            it.place_id == pvsMallId && pvsShopIds.contains(it.shop_id)
        }
    }

    fun getOldestUsePlace():Place? {
        val places = getAll<Place>()


        // A place that has never been used counts as time 0, so it is picked before any used
        // place. With times 0 and 500 stored, the never-used place is returned. An empty table
        // gives null.
        val map_id = places.minByOrNull {it.last_use?.let {
            it.time
        }?:0L
        }
        return map_id
    }

    /**
     * The id is formatted as an integer into the SQL text, and the list cached under this id holds
     * at most the rows of that one query.
     */
    fun getNodeByNodeId(nodeId:Int):Node?{
        val mysql = String.format( "select * from nodes where id=%d;", nodeId )
        return getBySql( mysql, cachedList4getNodeByNodeId,key=nodeId).firstOrNull()
    }

    fun getNodesByFloorId(floorId:Int):List<Node>{
        val mysql = String.format( "select * from nodes where floor_id=%d;", floorId )
        return getBySql( mysql, cachedList4getNodesByFloorId,floorId)
    }

    /**
     * Sorted by id and cached apart from getNodesByFloorId, so the two never share cached lists.
     */
    fun getNodesInFloorId(floor_id:Int):List<Node>{
        val mysql = String.format( "SELECT * FROM nodes WHERE floor_id=%d ORDER BY id ASC;", floor_id )
        return getBySql( mysql, cachedList4getNodesInFloorId,floor_id)
    }

    fun getNodesInFloor(floor: Floor): List<Node> {
        return getNodesInFloorId(floor.id)
    }

    // LatLng を修正
    private fun modifyPlaces(places: List<Place>): List<Place> {

        return places.map { place ->
            logAdb( "modifyPlaces @@@0 ${place.latitude}" )
            // The whole floors table is read once for each place. A place without floors keeps its
            // stored coordinates.
            val floor:Floor? = getFloorsInPlace(place).firstOrNull()

            floor?.let{
                // The floor's reference latitude in degrees is turned into radians; the cosine
                // later scales the second axis.
                val latCos = cos(it.standard_latitude * 3.14159265359 / 180)
                val m00 = cos(it.angle) / it.scale
                val m01 = -sin(it.angle) / it.scale
                val point = Point2D()
                // The point mapped is the floor's local origin, shifted by the negated offsets,
                // then rotated by the floor angle in radians and divided by its scale.
                val x: Double = (0 - it.offset_x)
                val y: Double = (0 - it.offset_y)

                // Example: angle 0, scale 2, offsets -10 and -20, reference latitude 60. Then m00
                // is 0.5 and m01 is 0, x is 10 and y is 20, point.x is 5, point.y is 10, and
                // dividing by cos 60° = 0.5 gives 20. The place gets latitude 5 and longitude 20.
                point.x = -m01 * y + m00 * x
                point.y = m00 * y + m01 * x
                point.y = point.y / latCos
                place.latitude = point.x
                place.longitude = point.y
                logAdb( "modifyPlaces @@@1 ${place.latitude}" )
            }


            logAdb( "modifyPlaces @@@2 ${place.latitude}" )
            place
        }

    }

    /**
     * Opens the database file "pvs_lib.db" at schema version 2 with the default cursor factory.
     */
    internal class SQLiteHelper(context: Context?) : SQLiteOpenHelper(context, "pvs_lib.db", null, 2), AdbLogInterface {

        /**
         * Incremented when a database is opened by reader or writer and decremented after it is
         * closed; it is only written to the log.
         */
        var nest_counter = 0

        // --------------------------------------------------------------------------------------------------------
        // READER NEST
        // --------------------------------------------------------------------------------------------------------

        internal fun reader(function: SQLiteDatabase.() -> Unit) {
            // The database is opened for every call and closed once the block returns, so nested
            // calls each open it on their own.
            val task: () -> Unit = {
                val sqlite: SQLiteDatabase? = readableDatabase

                sqlite?.let {
                    nest_counter++
                    logAdb( "ネストチェック：DBをREADでOPEN ${nest_counter} ${Thread.currentThread()}" )

                    // A database that did not open skips the block but is still closed.
                    if( !sqlite.isNotOpen() ){

                        // Exceptions from the block are discarded here, and the caller gets no
                        // signal of them.
                        kotlin.runCatching {
                            sqlite.function()
                        }
                    }

                    logAdb( "ネストチェック：DBをREADでCLOSE" )
                    sqlite.close()

                    nest_counter--
                }
            }
            // runBlocking makes the caller wait until the task wrapped in LockedTask has run on
            // Dispatchers.Default.
            runBlocking(Dispatchers.Default) { with(LockedTask(task)) { run() } }
        }

        // --------------------------------------------------------------------------------------------------------
        // WRITE
        // --------------------------------------------------------------------------------------------------------

        internal fun writer( function: SQLiteDatabase.() -> Unit) {
            val task: () -> Unit = {
                var sqlite: SQLiteDatabase? = writableDatabase
                sqlite?.let { db ->

                    nest_counter++
                    logAdb( "ネストチェック：DBをWRITEでOPEN ${nest_counter} ${Thread.currentThread()}" )

                    if( !db.isNotOpen() ) {
                        logAdb( "こことおる？１■" )
                        runCatching {

                            logAdb( "こことおる？２■■" )
                            // Everything the block does is committed together or not at all.
                            db.beginTransaction()

                            logAdb( "こことおる？３■■■" )
                            db.function()

                            logAdb( "こことおる？４■■■■" )
                            // Marks the transaction for commit; when the block throws, this is
                            // skipped and endTransaction in the handler rolls back.
                            db.setTransactionSuccessful()

                            logAdb( "こことおる？５■■■■■" )
                            db.endTransaction()

                        }.getOrElse { e ->
                            logAdb( "こことおる？６■■■■■■" )
                            // Rolls back the transaction; the exception message, when present, is
                            // only logged and not rethrown.
                            db.endTransaction()

                            e.message?.let { message ->
                                logAdb( "SQLite Exception " + message)
                            }

                        }
                    }

                    logAdb( "ネストチェック：DBをWRITEでCLOSE" )
                    db.close()

                    nest_counter--
                }
            }
            // As in reader, the caller blocks until the task has finished.
            runBlocking(Dispatchers.Default) { with(LockedTask(task)) { run() } }
        }


        // --------------------------------------------------------------------------------------------------------
        // テーブルのCREATE/DROP
        // --------------------------------------------------------------------------------------------------------

        private fun createAllTable(db: SQLiteDatabase?) {
            logAdb("createAllTable start")
            for(table_class in Constants.TABLE_LIST) {
                val propertyI: TableInterface = table_class.java.newInstance() as TableInterface
                logAdb(propertyI.getSQLCreateTable())
                db?.execSQL(propertyI.getSQLCreateTable())
            }
            logAdb("createAllTable finish")
        }

        private fun dropAllTable(db: SQLiteDatabase?) {
            for(table_class in Constants.TABLE_LIST) {
                val propertyI: TableInterface = table_class.java.newInstance() as TableInterface
                db?.execSQL(propertyI.getSQLDropTable())
            }
        }

        /**
         * Returns true when the database is closed and logs the outcome either way.
         */
        private fun SQLiteDatabase.isNotOpen(): Boolean {
            if( !this.isOpen ) {
                logAdb( "ローカルDBが開けませんでした" )
                return true
            } else {
                logAdb( "ローカルDBが開けました" )
            }

            return false
        }

        // --------------------------------------------------------------------------------------------------------
        // DDL実装
        // --------------------------------------------------------------------------------------------------------

        override fun onCreate(db: SQLiteDatabase) {
            // Runs on first open when the file has no schema, creating every table in
            // Constants.TABLE_LIST.
            logAdb("onCreate")
            createAllTable(db)
        }

        /**
         * Any version change drops every table and recreates it empty, so stored places, nodes,
         * Zaltaren floors and logs are all lost.
         */
        override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
            logAdb("onUpgrade")
            dropAllTable(db)
            createAllTable(db)
        }
    }


}
