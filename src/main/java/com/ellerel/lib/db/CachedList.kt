/*
 * An access-ordered LinkedHashMap drops its least recently used key once an insert makes size
 * exceed capacity. Every method is synchronized on the instance.
 */
package com.ellerel.lib.db

/**
 * Query results by key, keeping the last capacity keys used.
 */
internal class CachedList<T>(private val capacity: Int) {
    private val cache = object : LinkedHashMap<Int, List<T>>(capacity, 0.75f, true) {
        override fun removeEldestEntry(eldest: MutableMap.MutableEntry<Int, List<T>>?) = size > capacity
    }

    @Synchronized
    fun isInCache(key: Int) = cache.containsKey(key)

    /**
     * A get counts as a use, while isInCache's containsKey does not. With capacity 2: set 1, set
     * 2, get 1, set 3 evicts key 2.
     */
    @Synchronized
    fun getOrDefault(key: Int, default: List<T>): List<T> = cache[key] ?: default

    @Synchronized
    fun setCache(key: Int, list: List<T>) {
        cache[key] = list
    }
}
