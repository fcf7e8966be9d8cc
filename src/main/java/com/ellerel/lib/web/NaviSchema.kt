package com.ellerel.lib.web

/**
 * Navi Schema
 */
internal data class NaviSchema(
    val result: String,
    val routes: List<Route>
)
