package app

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

// Waits until the shared mutex is free, runs the action and releases the mutex again.
class LockedTask(private val action: () -> Unit) {
    /**
     * This polls every 10 ms with tryLock rather than suspending on the mutex.
     */
    suspend fun CoroutineScope.run() {
        while(true) {
            if(DispatchHelper.mutex.tryLock(null)) {
                break
            }
            delay(10)
        }
        try {
            action()
        } finally {
            DispatchHelper.mutex.unlock(null)
        }
    }
}
