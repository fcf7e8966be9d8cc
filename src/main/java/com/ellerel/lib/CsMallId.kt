package com.ellerel.lib

/**
 * A mall id of the content server, which the map data maps to its own place id.
 */
data class CsMallId(val id: Int)
