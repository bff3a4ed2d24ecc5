/*
 * Only the storage is declared here: 16 null slots, with head and tail both starting at 0.
 */
package coroutines.internal

/**
 * Ring buffer of queued elements: [elements] holds them (power-of-two size), [head] is the first,
 * [tail] the next free slot.
 */
class ArrayQueue<T : Any> {
    @JvmField
    var elements: Array<Any?> = arrayOfNulls(16)
    @JvmField
    var head = 0
    @JvmField
    var tail = 0
}
