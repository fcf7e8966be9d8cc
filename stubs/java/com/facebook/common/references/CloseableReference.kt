/**
 * Stand-in for the Fresco image library, whose image pipeline needs native code that does not run on
 * this host (Robolectric):
 * a reference to a pipeline result.
 */
package com.facebook.common.references

class CloseableReference<T>(private val value: T) {
    fun get(): T = value
}
