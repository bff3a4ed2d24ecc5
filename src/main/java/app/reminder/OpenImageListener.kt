/*
 * On click, resolves imagePath against the external storage root, wraps the file in a FileProvider
 * content URI and starts ACTION_VIEW so any image viewer can open it.
 */
package app.reminder

import android.content.Context
import android.content.Intent
import android.os.Environment
import android.view.View
import androidx.core.content.FileProvider
import java.io.File

/** Opens a saved image, given by its path under external storage, in a viewer. */
class OpenImageListener(private val imagePath: String, private val context: Context) : View.OnClickListener {
    override fun onClick(view: View?) {
        val file = File(Environment.getExternalStorageDirectory(), imagePath)
        // FileProvider throws IllegalArgumentException if the file lies outside the paths
        // configured for this authority.
        val uri = FileProvider.getUriForFile(context, "com.talnolor.inspirationalquotes.provider", file)
        val intent = Intent(Intent.ACTION_VIEW)
        intent.setDataAndType(uri, "image/*")
        // Without this grant the receiving app cannot read the content URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        context.startActivity(intent)
    }
}
