/*
 * Pairs a place id with its last_update text, as listed in UpdationSchema.updation_malls.
 */
package com.ellerel.lib.web

data class UpdationPlace (
    val id: Int,
    val last_update: String
)
