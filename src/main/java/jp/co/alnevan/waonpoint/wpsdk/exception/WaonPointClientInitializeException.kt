package jp.co.alnevan.waonpoint.wpsdk.exception

/**
 * WaonPointClientの生成に失敗した場合にスローされる例外.
 */
class WaonPointClientInitializeException(message: String) : Exception(message)
