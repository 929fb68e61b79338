/*
 * Swaps the share dialog's loading indicator for the image view and loads imageUri into it.
 */
package app.dialog

import android.net.Uri
import android.view.View
import app.startup.ImageLoader
import java.io.File

fun ShareImageToDialog.setShareImage(imageFile: File, imageUri: Uri){
    binding?.run {
        imageFile.absoluteFile.path
        loading.visibility = View.GONE
        ivShareImage.visibility = View.VISIBLE
        // A load failure, including requireActivity throwing when detached, is only printed.
        try {
            ImageLoader.with(requireActivity()).load(imageUri).into(ivShareImage)
        }catch (e : Exception){
            e.printStackTrace()
        }
    }
}
