package com.ellerel.lib.web

/**
 * The place-info answer: the malls asked for, each with its map data
 */
internal data class InitializeSchema(
    val result: String,
    val malls: List<Mall>
)
