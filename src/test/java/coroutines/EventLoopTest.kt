/*
 * Tests EventLoop's use counting and task queue through a subclass that records shutdown calls and
 * runs dispatched blocks inline.
 */
package coroutines

import kotlin.coroutines.CoroutineContext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class EventLoopTest {
    private class Loop : EventLoop() {
        var shutDown = false
        override fun shutdown() { shutDown = true }
        override fun dispatch(context: CoroutineContext, block: Runnable) = block.run()
    }

    @Test
    fun activeOnlyWhileUnconfinedUseHeldAndShutDownAfterConfinedUse() {
        val loop = Loop()
        loop.incrementUseCount(true)
        assertTrue(loop.isActive())
        loop.decrementUseCount(true)
        // Dropping the last unconfined use must leave the loop neither active nor shut down.
        assertFalse(loop.isActive() || loop.shutDown)
        loop.incrementUseCount(false)
        assertFalse(loop.isActive())
        loop.decrementUseCount(false)
        // Only releasing the non-unconfined use triggers shutdown, and the count returns to zero.
        assertTrue(loop.shutDown)
        assertEquals(0L, loop.useCount)
    }

    @Test
    fun queueRunsEachTaskOnceInOrderAndGrowsPastSixteen() {
        val loop = Loop()
        val ran = mutableListOf<Int>()
        val dispatch = { n: Int -> loop.dispatch(object : DispatchedTask<Unit>() { override fun run() { ran += n } }) }
        (0 until 5).forEach(dispatch)
        repeat(3) { assertTrue(loop.processNextTask()) }
        (5 until 22).forEach(dispatch)
        // Five queued minus three run leaves two, and seventeen more makes nineteen pending, so
        // the queue's array must have grown to thirty-two slots.
        assertEquals(32, loop.queue!!.elements.size)
        while (loop.processNextTask()) {}
        assertEquals((0 until 22).toList(), ran)
    }
}
