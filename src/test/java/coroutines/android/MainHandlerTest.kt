/*
 * Checks, under Robolectric, that MainHandler.createHandler gives a Handler bound to the passed
 * Looper whose messages are marked asynchronous.
 */
package coroutines.android

import android.os.Looper
import android.os.Message
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MainHandlerTest {
    @Test
    fun createHandlerGivesAsynchronousHandlerOnLooper() {
        val looper = Looper.getMainLooper()
        val handler = MainHandler.createHandler(looper)
        val message = Message.obtain(handler) {}
        handler.sendMessage(message)
        // An asynchronous Handler sets this flag when the message is enqueued, so it is checked
        // after sendMessage.
        assertTrue(message.isAsynchronous)
        assertSame(looper, handler.looper)
    }
}
