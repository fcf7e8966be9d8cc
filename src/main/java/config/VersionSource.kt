/*
 * Supplies a version typed as Any, so callers must check its type themselves.
 */
package config

interface VersionSource {
    fun getVersion(): Any
}
