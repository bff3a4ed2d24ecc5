package v6

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import androidx.lifecycle.f0_2
import java.lang.reflect.Constructor
import java.lang.reflect.Method

object MainHandler {
    @Volatile
    private var choreographer: Choreographer? = null

    init {
        val result: Any? = try {
            a_2(
                createHandler(Looper.getMainLooper()),
                null,
                false
            )
        } catch (e: Throwable) {
            f0_2.e(e)
        }
        // A failed attempt leaves no main dispatcher
        val mainHandler = (if (result !is e6.c_2.a_2) result else null) as b_2?
    }

    @JvmStatic
    @Suppress("DEPRECATION")
    fun createHandler(looper: Looper): Handler {
            // On API 28+ an exception from the reflective lookup or call reaches the caller.
            var instance: Handler
            if (Build.VERSION.SDK_INT >= 28) {
                val createAsync: Method = Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java)

                instance = (createAsync.invoke(null, looper) as Handler)

            } else {
                try {
                    // This constructor is looked up by reflection; when it is absent, a plain
                    // Handler is built without the async flag.
                    val constructor: Constructor<Handler> = Handler::class.java.getDeclaredConstructor(
                        Looper::class.java,
                        Handler.Callback::class.java,
                        Boolean::class.javaPrimitiveType
                    )


                    // The true argument asks for an async Handler, matching createAsync on newer
                    // APIs.
                    instance = constructor.newInstance(looper, null, true)
                } catch (noSuchMethodException: NoSuchMethodException) {
                    instance = Handler(looper)
                }
            }
            return instance
        }
}
