package u6

import kotlinx.coroutines.CoroutineDispatcher
import z6.ArrayQueue

abstract class EventLoop : CoroutineDispatcher() {
    @JvmField
    var useCount: Long = 0
    @JvmField
    var isCompleted = false

    open fun shutdown() {}
    fun isActive(): Boolean {
        // Active only while at least one unconfined count is held: two confined increments give 2,
        // below 4294967296, so still inactive.
        return useCount >= useCountDelta(true)
    }

    /**
     * Unconfined uses count in the upper 32 bits and confined ones in the lower bits of the same
     * Long.
     */
    fun useCountDelta(unconfined: Boolean): Long =
        if (unconfined) 1L shl 32
        else 1L

    fun incrementUseCount(unconfined: Boolean) {
        useCount += useCountDelta(unconfined)
        if (!unconfined) {
            isCompleted = true
        }
    }

    fun decrementUseCount(unconfined: Boolean) {
        // Removes the delta of the kind of use being released.
        useCount -= useCountDelta(unconfined)
        if (useCount <= 0L) {
            if (isCompleted) {
                shutdown()
            }
        }
    }

    @JvmField
    var queue: ArrayQueue<r_2<*>>? = null

    fun dispatch(task: r_2<*>) {
        val queue = queue ?: ArrayQueue<r_2<*>>().also { this.queue = it }
        // Ring buffer: store at the tail and double the storage once the tail meets the head
        val elements = queue.a
        val tail = queue.c
        elements[tail] = task
        // The mask wraps the tail only if the array size is a power of two, which doubling keeps.
        queue.c = (elements.size - 1) and (tail + 1)
        val head = queue.b
        if (queue.c == head) {
            val size = elements.size
            val grown = arrayOfNulls<Any>(size shl 1)
            // With size 8 and head 3, slots 3..7 land at 0..4, slots 0..2 at 5..7, and the tail
            // becomes 8.
            elements.copyInto(grown, startIndex = head)
            val current = queue.a
            val currentHead = queue.b
            current.copyInto(grown, destinationOffset = current.size - currentHead, endIndex = currentHead)
            queue.a = grown
            queue.b = 0
            queue.c = size
        }
    }

    fun processNextTask(): Boolean {
        val queue = queue ?: return false
        val head = queue.b
        var next: Any? = null
        if (head != queue.c) {
            val elements = queue.a
            next = elements[head]
            // Clearing the slot drops the queue's reference to the finished task.
            elements[head] = null
            queue.b = (head + 1) and (elements.size - 1)
        }
        val task = next as r_2<*>? ?: return false
        task.run()
        return true
    }
}
