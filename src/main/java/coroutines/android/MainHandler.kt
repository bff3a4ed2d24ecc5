/*
 * Builds a Handler for the main looper, preferring an asynchronous one. Its initializer tries to
 * wrap that Handler as a coroutine dispatcher and catches any failure as a Result. createHandler
 * chooses by API level: from API 28 it calls createAsync by reflection, and below that it tries
 * the three-argument constructor, falling back to a plain Handler.
 */
package coroutines.android

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import kotlinx.coroutines.android.HandlerDispatcher
import kotlinx.coroutines.android.asCoroutineDispatcher
import java.lang.reflect.Constructor
import java.lang.reflect.Method

object MainHandler {
    @Volatile
    private var choreographer: Choreographer? = null

    init {
        val result: Result<HandlerDispatcher> = try {
            Result.success(
                createHandler(Looper.getMainLooper()).asCoroutineDispatcher(null)
            )
        } catch (e: Throwable) {
            Result.failure(e)
        }
        // A failed attempt leaves no main dispatcher
        val mainHandler = if (!result.isFailure) result.getOrNull() else null
    }

    @JvmStatic
    @Suppress("DEPRECATION")
    fun createHandler(looper: Looper): Handler {
            var instance: Handler
            // On API 28 and up, a reflection failure is not caught here and propagates to the
            // caller.
            if (Build.VERSION.SDK_INT >= 28) {
                val createAsync: Method = Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java)

                // createAsync is static, so it is invoked with a null receiver.
                instance = (createAsync.invoke(null, looper) as Handler)

            } else {
                try {
                    val constructor: Constructor<Handler> = Handler::class.java.getDeclaredConstructor(
                        Looper::class.java,
                        Handler.Callback::class.java,
                        Boolean::class.javaPrimitiveType
                    )


                    // The final true requests an asynchronous handler, whose messages are not held
                    // back by sync barriers.
                    instance = constructor.newInstance(looper, null, true)
                } catch (noSuchMethodException: NoSuchMethodException) {
                    // This fallback Handler is synchronous.
                    instance = Handler(looper)
                }
            }
            return instance
        }
}
