package com.ellerel.lib.web

/**
 * Log Record (entry of LogSchema)
 */
internal data class LogRecord(
    val user_id: String,        // ユーザーID
    val mallId: Int,            // Mall ID
    val csMallId: Int,          // CsMall ID
    val floorId: Int,           // Floor ID
    val floorNumber: Int,       // Floor Number
    val latitude: Double,       // 緯度
    val longitude: Double,      // 経度
    val x: Int,                 // フロアマップのX座標
    val y: Int,                 // フロアマップのY座標
    val datetime: String,       // ロケーションデータ取得日時
    val timezone: String        // タイムゾーン
)
