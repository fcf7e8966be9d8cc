/**
 * Stand-in for the Fresco image library, whose image pipeline needs native code that does not run on
 * this host (Robolectric):
 * a result that comes later, and who is told of it.
 */
package com.facebook.datasource

import java.util.concurrent.Executor

interface DataSource<T> {
    fun getResult(): T?
    fun subscribe(dataSubscriber: DataSubscriber<T>, executor: Executor)
}

interface DataSubscriber<T> {
    fun onNewResult(dataSource: DataSource<T>)
    fun onFailure(dataSource: DataSource<T>)
}

open class AbstractDataSource<T> : DataSource<T> {
    private var result: T? = null
    private var failure: Throwable? = null
    private var finished = false
    private val subscribers = mutableListOf<Pair<DataSubscriber<T>, Executor>>()

    override fun getResult() = result

    override fun subscribe(dataSubscriber: DataSubscriber<T>, executor: Executor) {
        val now = synchronized(this) {
            if (!finished) subscribers.add(dataSubscriber to executor)
            finished
        }
        if (now) notify(dataSubscriber, executor)
    }

    fun setResult(value: T) = finish { result = value }

    fun setFailure(throwable: Throwable) = finish { failure = throwable }

    private fun finish(set: () -> Unit) {
        val waiting = synchronized(this) {
            set()
            finished = true
            subscribers.toList().also { subscribers.clear() }
        }
        waiting.forEach { notify(it.first, it.second) }
    }

    private fun notify(subscriber: DataSubscriber<T>, executor: Executor) = executor.execute {
        if (failure == null) subscriber.onNewResult(this) else subscriber.onFailure(this)
    }
}
