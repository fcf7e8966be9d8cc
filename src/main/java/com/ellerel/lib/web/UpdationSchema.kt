package com.ellerel.lib.web

/**
 * 更新があるプレースの一覧
 */
data class UpdationSchema (
    val result: String,
    val updation_malls: List<UpdationPlace>
)
