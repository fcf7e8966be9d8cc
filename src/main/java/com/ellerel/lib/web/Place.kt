package com.ellerel.lib.web

/**
 * データクラス：プレースデータ
 */
data class Place (
    val id: Int,
    val cs_mall_id: Int,
    val code: String,
    val last_update: String,
    val latitude: String,
    val longitude: String,
    val name: String
)
