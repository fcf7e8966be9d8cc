package queues

import java.util.ArrayDeque

interface QueueProvider {
    fun queue(): ArrayDeque<Any>
}
