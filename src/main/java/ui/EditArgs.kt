/*
 * Reads edit-screen arguments from a Bundle: id is required, and comeFromNotification falls back
 * to false when absent.
 */
package ui

import android.os.Bundle

class EditArgs(val quoteId: Int, val comeFromNotification: Boolean) {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): EditArgs {
            // Makes the bundle unparcel its values with this class's loader.
            bundle.classLoader = EditArgs::class.java.classLoader
            if (!bundle.containsKey("id")) {
                throw IllegalArgumentException("Required argument \"id\" is missing and does not have an android:defaultValue")
            }
            return EditArgs(bundle.getInt("id"), bundle.getBoolean("comeFromNotification"))
        }
    }
}
