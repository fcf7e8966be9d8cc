/**
 * Stand-in for the Fresco image library, whose image pipeline needs native code that does not run on
 * this host (Robolectric):
 * runs a subscriber's callback on the thread that delivers the result.
 */
package com.facebook.common.executors

import java.util.concurrent.Executor

class CallerThreadExecutor private constructor() : Executor {
    override fun execute(command: Runnable) = command.run()

    companion object {
        private val instance = CallerThreadExecutor()

        @JvmStatic
        fun getInstance() = instance
    }
}
