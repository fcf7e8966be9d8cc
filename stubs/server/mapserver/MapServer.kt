/**
 * Stand-in for the indoor-map server behind com.ellerel.lib.PvsApi, on 127.0.0.1. It answers from
 * the malls in stubs/data/places.json and the request: the update check and place info by
 * mall id or content-server mall id, a route from a start node to the nearest goal node over the
 * mall's links (a barrier-free route keeps to barrier-free nodes), and the images that the data
 * names, each one solid colour.
 */
package mapserver

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.io.File
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.PriorityQueue
import javax.imageio.ImageIO
import kotlin.math.hypot

object MapServer {
    private const val FLOOR_CHANGE_COST = 100.0
    private var server: HttpServer? = null

    /** While on, the route search answers 500, as a failing server does. */
    @Volatile
    var routeFailing = false

    /** While set, the update check also lists this mall id, one the app has not stored. */
    @Volatile
    var updatedMallNotStored: Int? = null

    /** Starts the server once and points the app at it (app.pvs); returns its address. */
    @Synchronized
    fun start(): String {
        val running = server ?: HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).also {
            val data = JsonParser.parseString(File("stubs/data/places.json").readText()).asJsonObject
            it.createContext("/") { exchange -> exchange.use { answer(exchange, data) } }
            it.start()
            server = it
        }
        return "http://127.0.0.1:${running.address.port}".also { System.setProperty("app.pvs", it) }
    }

    private fun answer(exchange: HttpExchange, data: JsonObject) {
        val query = (exchange.requestURI.rawQuery ?: "").split("&").filter { it.contains("=") }.groupBy(
            { URLDecoder.decode(it.substringBefore("="), "UTF-8") }, { URLDecoder.decode(it.substringAfter("="), "UTF-8") })
        val malls = data.getAsJsonArray("malls").map { it.asJsonObject }
        val path = exchange.requestURI.path
        val host = "http://" + exchange.requestHeaders.getFirst("Host")
        when {
            routeFailing && path.endsWith("/navigation/route") -> send(exchange, 500, "text/plain", "server error".toByteArray())
            path.endsWith("/places/updation") -> {
                val ids = query["mall_id[]"].orEmpty().map { it.toInt() }
                json(exchange, mapOf("result" to "ok", "updation_malls" to malls.map { it.getAsJsonObject("place") }
                    .filter { it["id"].asInt in ids }.map { mapOf("id" to it["id"].asInt, "last_update" to it["last_update"].asString) } +
                    listOfNotNull(updatedMallNotStored?.let { mapOf("id" to it, "last_update" to "2026-01-15 10:00:00") })))
            }
            path.endsWith("/places/info") -> {
                val ids = query["mall_id[]"].orEmpty().map { it.toInt() }
                val csIds = query["cs_mall_id[]"].orEmpty().map { it.toInt() }
                json(exchange, mapOf("result" to "ok", "malls" to malls.filter {
                    val place = it.getAsJsonObject("place")
                    place["id"].asInt in ids || place["cs_mall_id"].asInt in csIds
                }.map { mall ->
                    mall.deepCopy().apply {
                        remove("link")
                        getAsJsonArray("floor").map { it.asJsonObject }.forEach { floor ->
                            listOf("floor_url", "navi_url").forEach { floor.addProperty(it, host + floor[it].asString) }
                        }
                    }
                }))
            }
            path.endsWith("/navigation/route") -> {
                val start = query["start_node_id"]?.firstOrNull()?.toIntOrNull()
                val goals = query["goal_node_ids[]"].orEmpty().map { it.toInt() }.toSet()
                val barrierFree = query["is_barrier_free"]?.firstOrNull() == "true"
                val nodePath = malls.firstOrNull { mall -> mall.getAsJsonArray("node").any { it.asJsonObject["id"].asInt == start } }
                    ?.let { route(it, start!!, goals, barrierFree) }
                json(exchange, mapOf("result" to if (nodePath == null) "not_found" else "ok", "routes" to nodePath.orEmpty()))
            }
            else -> {
                val image = data.getAsJsonObject("images").getAsJsonObject(path.substringAfterLast("/images/", ""))
                if (image == null) {
                    send(exchange, 404, "text/plain", "not found".toByteArray())
                } else {
                    val bitmap = BufferedImage(image["width"].asInt, image["height"].asInt, BufferedImage.TYPE_INT_ARGB)
                    bitmap.createGraphics().apply {
                        color = java.awt.Color.decode(image["color"].asString)
                        fillRect(0, 0, bitmap.width, bitmap.height)
                        dispose()
                    }
                    send(exchange, 200, "image/png", ByteArrayOutputStream().also { ImageIO.write(bitmap, "png", it) }.toByteArray())
                }
            }
        }
    }

    /** The cheapest path to any goal, cut into one run of node ids per floor. */
    private fun route(mall: JsonObject, start: Int, goals: Set<Int>, barrierFree: Boolean): List<Map<String, Any>>? {
        val nodes = mall.getAsJsonArray("node").map { it.asJsonObject }.associateBy { it["id"].asInt }
        val links = mall.getAsJsonArray("link").map { it as JsonArray }.map { it[0].asInt to it[1].asInt }
        val usable = { id: Int -> id in nodes && (!barrierFree || nodes.getValue(id)["barrier_free"].asBoolean) }
        val floor = { id: Int -> nodes.getValue(id)["floor_id"].asInt }
        val cost = { a: Int, b: Int ->
            val (na, nb) = nodes.getValue(a) to nodes.getValue(b)
            if (floor(a) != floor(b)) FLOOR_CHANGE_COST
            else hypot(na["x"].asDouble - nb["x"].asDouble, na["y"].asDouble - nb["y"].asDouble)
        }
        val distance = mutableMapOf(start to 0.0)
        val previous = mutableMapOf<Int, Int>()
        val queue = PriorityQueue<Pair<Double, Int>>(compareBy { it.first }).apply { add(0.0 to start) }
        while (queue.isNotEmpty()) {
            val (d, node) = queue.poll()
            if (d > distance.getValue(node)) continue
            if (node in goals) {
                val path = generateSequence(node) { previous[it] }.toList().reversed()
                val runs = mutableListOf<Pair<Int, MutableList<Int>>>()
                path.forEach { id ->
                    if (runs.lastOrNull()?.first == floor(id)) runs.last().second.add(id) else runs.add(floor(id) to mutableListOf(id))
                }
                return runs.map { mapOf("floor_id" to it.first, "node_ids" to it.second) }
            }
            links.mapNotNull { (a, b) -> if (a == node) b else if (b == node) a else null }.filter(usable).forEach { next ->
                val nd = d + cost(node, next)
                if (nd < (distance[next] ?: Double.MAX_VALUE)) {
                    distance[next] = nd
                    previous[next] = node
                    queue.add(nd to next)
                }
            }
        }
        return null
    }

    private fun json(exchange: HttpExchange, body: Any) =
        send(exchange, 200, "application/json; charset=utf-8", Gson().toJson(body).toByteArray())

    private fun send(exchange: HttpExchange, code: Int, type: String, body: ByteArray) {
        exchange.responseHeaders.add("Content-Type", type)
        exchange.sendResponseHeaders(code, body.size.toLong())
        exchange.responseBody.use { it.write(body) }
    }
}
