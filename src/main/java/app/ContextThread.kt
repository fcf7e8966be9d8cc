/*
 * Thread subclass whose run body is empty, so it finishes immediately.
 */
package app

import android.content.Context

class ContextThread(context: Context): Thread() {
    override fun run() {
    }
}
