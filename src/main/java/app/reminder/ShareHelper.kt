/*
 * Static helpers for the quote screens: saving and sharing a rendered view as an image, cycling
 * background images, requesting storage permissions, and copying or sharing quote text. State
 * lives in the object itself: imageIndex marks the current entry of imageList and is moved by
 * setNextImage, while fontList and imageList are filled once when the object is first accessed.
 * Both image operations pass the view to ImageSaver and act only inside its onImageSaved callback;
 * onSaveFailed does nothing, so a failed save shows no message.
 */
package app.reminder

import android.Manifest
import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.Toast
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import com.google.android.material.snackbar.Snackbar
import com.talnolor.inspirationalquotes.R
import imaging.ImageSaver
import java.io.File

object ShareHelper {

    /**
     * Position in imageList of the image on screen; it starts at 0, so the first setNextImage call
     * shows the second entry.
     */
    @JvmField var imageIndex = 0

    @JvmField var lastIndex = 0

    /**
     * Font file names, 21 entries.
     */
    @JvmField val fontList: ArrayList<String>

    /**
     * Drawable ids of 47 backgrounds, in the order setNextImage cycles through them.
     */
    @JvmField val imageList: ArrayList<Int>

    init{
        // Populate the data list
        fontList = arrayListOf(
            "aclonica.ttf",
            "akronim.ttf",
            "amita.ttf",
            "baloo.ttf",
            "berkshire_swash.ttf",
            "BERNIERShadeRegular.otf",
            "bevan.ttf",
            "CalistogaRegular.ttf",
            "cantora_one.ttf",
            "carter_one.ttf",
            "chewy.ttf",
            "coiny.ttf",
            "damion.ttf",
            "laila_semibold.ttf",
            "leckerli_one.ttf",
            "lily_script_one.ttf",
            "OpenSansSemiBold.ttf",
            "supermercado_one.ttf",
            "vibur.ttf",
            "wellfleet.ttf",
            "yesteryear.ttf")

        // Populate the data list
        imageList = arrayListOf(
            R.drawable.w_10,
            R.drawable.w_13,
            R.drawable.w_23,
            R.drawable.w_22,
            R.drawable.w_43,
            R.drawable.w_42,
            R.drawable.w_29,
            R.drawable.w_25,
            R.drawable.w_15,
            R.drawable.w_40,
            R.drawable.w_21,
            R.drawable.w_33,
            R.drawable.w_11,
            R.drawable.w_12,
            R.drawable.w_16,
            R.drawable.w_17,
            R.drawable.w_18,
            R.drawable.w_19,
            R.drawable.w_20,
            R.drawable.w_24,
            R.drawable.w_26,
            R.drawable.w_27,
            R.drawable.w_28,
            R.drawable.w_30,
            R.drawable.w_31,
            R.drawable.w_32,
            R.drawable.w_34,
            R.drawable.w_35,
            R.drawable.w_36,
            R.drawable.w_37,
            R.drawable.w_38,
            R.drawable.w_39,
            R.drawable.w_41,
            R.drawable.w_44,
            R.drawable.w_45,
            R.drawable.w_46,
            R.drawable.w_47,
            R.drawable.w_48,
            R.drawable.w_49,
            R.drawable.w_50,
            R.drawable.w_2,
            R.drawable.w_3,
            R.drawable.w_4,
            R.drawable.w_5,
            R.drawable.w_7,
            R.drawable.w_8,
            R.drawable.w_9)
    }


    /**
     * Saves the view and, after success, shows a snackbar with the saved path and a Show action
     * handled by OpenImageListener.
     */
    @JvmStatic fun showSavedSnackbar(view: View, coordinatorLayout: CoordinatorLayout, context: Context){


        val imageSaver = ImageSaver(view)
        imageSaver.saveCallback = object : ImageSaver.SaveCallback {
            override fun onImageSaved(imagePath: String) {
                val message = "Image saved at: $imagePath"
                // LENGTH_INDEFINITE keeps the snackbar up until the user acts on it or it is
                // dismissed or replaced.
                val snackbar = Snackbar.make(coordinatorLayout, message, Snackbar.LENGTH_INDEFINITE)


                // Set OnClickListener to open the saved image
                val openImageListener = OpenImageListener(imagePath, context)

                // Set the action (the clickable text)
                val action = "Show"
                snackbar.setAction(action, openImageListener)
                snackbar.show()
            }

            override fun onSaveFailed() {}
        }
        imageSaver.saveImage()



    }

    fun shareImage(view: View, context: Context){

        // Save the view as an image, then share the saved file
        val imageSaver = ImageSaver(view)
        imageSaver.saveCallback = object : ImageSaver.SaveCallback {
            override fun onSaveFailed() {}
            override fun onImageSaved(imagePath: String) {

                // The callback path is taken as relative to /storage/emulated/0, e.g.
                // "Pictures/q.png" becomes /storage/emulated/0/Pictures/q.png.
                val file = File("/storage/emulated/0/$imagePath")

                // Add the image to the intent
                val intent = Intent()
                intent.action = Intent.ACTION_SEND
                // FileProvider maps the file to a content URI under this authority; getUriForFile
                // throws IllegalArgumentException if the file is outside the provider's configured
                // paths.
                val contentUri: Uri = FileProvider.getUriForFile(context, "com.talnolor.inspirationalquotes.provider", file)
                intent.setDataAndType(contentUri, "image/*")
                // Grants the receiving app read access to the content URI for this intent.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                intent.putExtra(Intent.EXTRA_STREAM, contentUri)
                context.startActivity(intent)

            }
        }
        imageSaver.saveImage()
    }

    /**
     * Returns true only when both permissions are already granted. At the first missing one it
     * requests both together with code 232, which reaches the activity's permission result
     * callback, and returns false at once without waiting for the user's answer.
     */
    @JvmStatic fun requestStoragePermission(context: Context): Boolean {
        var mFlag = false

        val permissions = arrayOf<String>(
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
        )

        for (i in permissions.indices) {
            val permission = permissions[i]
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                mFlag = false
                // The context must be an Activity here, otherwise the cast throws
                // ClassCastException.
                ActivityCompat.requestPermissions(context as Activity, permissions, 232)
                break
            } else {
                mFlag = true
            }
        }

        return mFlag
    }

    @JvmStatic fun setNextImage(view: ImageView, context: Context) {
        // Wraps around the list: with 47 images, index 46 advances to 47, which resets to 0.
        imageIndex++
        if (imageIndex >= imageList.size) imageIndex = 0
        val image = imageList[imageIndex]
        view.setImageResource(image)
    }

    fun copyToClipboard(context: Context, contentText: String) {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The label is only a description of the clip; the copied text is contentText.
        val clip = ClipData.newPlainText("Text Label", contentText)
        clipboard.setPrimaryClip(clip)
        Toast.makeText(context, "Copied To Clipboard!", Toast.LENGTH_SHORT).show()
    }

    fun shareText(context: Context, contentText: String) {
        val sendIntent = Intent()
        sendIntent.action = Intent.ACTION_SEND
        sendIntent.type = "text/plain"
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.app_name))
        sendIntent.putExtra(Intent.EXTRA_TEXT, contentText)
        // The chooser lets the user pick the target app, with the app name as the subject.
        context.startActivity(Intent.createChooser(sendIntent, "Share"))
    }

}
