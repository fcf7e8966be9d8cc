package com.ellerel.lib.web

/**
 * 建物
 */
data class Building(
    val id: Int,
    val name: String,
    val place_id: Int
)
