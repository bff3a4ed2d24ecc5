/*
 * Counts a dispatcher's users and runs its queued tasks from a growable ring buffer. useCount
 * packs two counts into one Long: an unconfined use adds 1 shl 32 and any other use adds 1, and
 * the first non-unconfined use marks the loop shared. dispatch appends to the queue, creating it
 * on first use, and processNextTask removes and runs one task from the head.
 */
package coroutines

import kotlinx.coroutines.CoroutineDispatcher
import coroutines.internal.ArrayQueue

abstract class EventLoop : CoroutineDispatcher() {
    @JvmField
    var useCount: Long = 0
    @JvmField
    var shared = false

    open fun shutdown() {}
    fun isActive(): Boolean {
        // True only while at least one unconfined use is held; three plain uses give 3, which
        // stays below 4294967296.
        return useCount >= useCountDelta(true)
    }

    fun useCountDelta(unconfined: Boolean): Long =
        if (unconfined) 1L shl 32
        else 1L

    fun incrementUseCount(unconfined: Boolean) {
        useCount += useCountDelta(unconfined)
        if (!unconfined) {
            shared = true
        }
    }

    fun decrementUseCount(unconfined: Boolean) {
        // Removes the delta of the kind of use being released.
        useCount -= useCountDelta(unconfined)
        // shutdown runs only once the count reaches zero or below, and only if the loop was ever
        // used in a non-unconfined way.
        if (useCount <= 0L) {
            if (shared) {
                shutdown()
            }
        }
    }

    @JvmField
    var queue: ArrayQueue<DispatchedTask<*>>? = null

    fun dispatch(task: DispatchedTask<*>) {
        val queue = queue ?: ArrayQueue<DispatchedTask<*>>().also { this.queue = it }
        // Ring buffer: store at the tail and double the storage once the tail meets the head
        val elements = queue.elements
        val tail = queue.tail
        elements[tail] = task
        // Masking with size - 1 wraps the index only while the length is a power of two, which
        // doubling preserves.
        queue.tail = (elements.size - 1) and (tail + 1)
        val head = queue.head
        // A tail that meets the head after a store means the buffer is full. For example, with
        // size 4 and head 2, slots 2..3 move to 0..1 and slots 0..1 move to 2..3, then head
        // becomes 0 and tail becomes 4.
        if (queue.tail == head) {
            val size = elements.size
            val grown = arrayOfNulls<Any>(size shl 1)
            elements.copyInto(grown, startIndex = head)
            val current = queue.elements
            val currentHead = queue.head
            current.copyInto(grown, destinationOffset = current.size - currentHead, endIndex = currentHead)
            queue.elements = grown
            queue.head = 0
            queue.tail = size
        }
    }

    fun processNextTask(): Boolean {
        val queue = queue ?: return false
        val head = queue.head
        var next: Any? = null
        if (head != queue.tail) {
            val elements = queue.elements
            next = elements[head]
            // Clearing the slot drops the queue's reference, so a finished task can be collected.
            elements[head] = null
            queue.head = (head + 1) and (elements.size - 1)
        }
        val task = next as DispatchedTask<*>? ?: return false
        task.run()
        return true
    }
}
