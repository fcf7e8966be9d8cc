package com.ellerel.lib.web

/**
 * Log Schema
 */
internal data class LogSchema(
    val records: List<LogRecord>    // 履歴リスト ※複数のLogRecordを含んだListデータ
)
