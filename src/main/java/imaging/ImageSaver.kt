/*
 * Renders the view into an ARGB_8888 bitmap, writes it as a timestamped PNG and reports the
 * outcome once through saveCallback. With no callback set, the result goes unreported.
 */
package imaging

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Environment
import android.view.View
import com.talnolor.inspirationalquotes.R
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

/**
 * Draws a view into a PNG under Pictures/<app name> on external storage and reports the file's
 * path relative to the external storage root.
 */
class ImageSaver(private val view: View) {
    var saveCallback: SaveCallback? = null

    interface SaveCallback {
        fun onImageSaved(imagePath: String)
        fun onSaveFailed()
    }

    fun saveImage() {
        // A view that was never laid out has zero size, and createBitmap rejects 0, so measuring
        // with UNSPECIFIED lays it out at its natural size first.
        if (view.width == 0 || view.height == 0) {
            view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
            view.layout(0, 0, view.measuredWidth, view.measuredHeight)
        }
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        val folder = "Pictures/" + view.context.getString(R.string.app_name)
        val root = Environment.getExternalStorageDirectory()
        val imagePath = "$folder/quote_${System.currentTimeMillis()}.png"
        try {
            File(root, folder).mkdirs()
            // use closes the stream even if compress throws, and PNG ignores the quality of 100.
            FileOutputStream(File(root, imagePath)).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        } catch (e: IOException) {
            saveCallback?.onSaveFailed()
            return
        }
        // The path is relative to the external storage root, the form OpenImageListener resolves.
        saveCallback?.onImageSaved(imagePath)
    }
}
