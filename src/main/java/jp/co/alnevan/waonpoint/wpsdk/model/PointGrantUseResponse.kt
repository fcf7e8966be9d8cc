package jp.co.alnevan.waonpoint.wpsdk.model

/**
 * ポイント付与・利用のレスポンス. 本文の項目は読みません.
 */
class PointGrantUseResponse
