package jp.co.alnevan.waonpoint.wpsdk.model

/**
 * deleted: the server took the request. forceDeleted: it failed there, but the local credential
 * is gone all the same.
 */
enum class Type {
    deleted,
    forceDeleted
}
