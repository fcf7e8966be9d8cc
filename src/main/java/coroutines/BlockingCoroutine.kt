package coroutines

import java.util.concurrent.locks.LockSupport

import kotlin.coroutines.CoroutineContext

internal class BlockingCoroutine<T>(
    context: CoroutineContext,
    /** the thread to park while waiting for the coroutine **/
    @JvmField val blockedThread: Thread,
    @JvmField val eventLoop: EventLoop?
) : AbstractCoroutine<T>(context, true, true) {

    override fun afterCompletion(state: Any?) {
        // When the coroutine completes on the waiting thread itself, that thread is not parked, so
        // no unpark is needed.
        if (Thread.currentThread() != blockedThread) LockSupport.unpark(blockedThread)    // unpark if current thread isn't the waiter
    }
}
