package z6

/** Ring buffer of queued elements: [a] holds them (power-of-two size), [b] is the head, [c] the tail. */
class ArrayQueue<T : Any> {
    @JvmField
    var a: Array<Any?> = arrayOfNulls(16)
    @JvmField
    var b = 0
    @JvmField
    var c = 0
}
