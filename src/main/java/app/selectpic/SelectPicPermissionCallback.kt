/*
 * Handles the result of a permission request made for the picture-selection activity. A denial
 * marked never-ask-again shows a dialog whose accept button opens this app's system settings page.
 * A grant creates a timestamped PNG in a cache subfolder on the IO dispatcher, stores the file and
 * its FileProvider URI on the activity, and then launches the activity's pickLauncher with that
 * URI.
 */
package app.selectpic

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.core.content.FileProvider
import androidx.lifecycle.lifecycleScope
import app.dialog.CommonTitleButtonDialog
import com.telrenia.android.localnews.br.R
import com.telrenia.android.localnews.ui.selectpic.SelectPicActivity
import files.FileUtils
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.hjq.permissions.OnPermissionCallback

class SelectPicPermissionCallback(activity:SelectPicActivity) : OnPermissionCallback {
    private val activity = activity

    override fun onDenied(list: List<String>, neverAskAgain: Boolean) {
        // Plain denials do nothing; only a permanent denial prompts the user.
        if (neverAskAgain) {
            CommonTitleButtonDialog(
                titleResRef = R.string.App_Upload12,
                contentResRef = R.string.App_Upload11,
                acceptButtonResRef = R.string.App_Upload10,
                { ->
                    val intent:Intent =  Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    // The package-scheme URI points the app-details settings screen at this app.
                    val uri:Uri =  Uri.fromParts("package", activity.getPackageName(), null);
                    intent.setData(uri);
                    activity.startActivity(intent)
                },
                null).show(activity.getSupportFragmentManager())
        }
    }

    override fun onGranted(list: List<String>, allGranted: Boolean) {
        activity.lifecycleScope.launch {
            activity.cameraUri = withContext(Dispatchers.IO){
                // The millisecond timestamp gives each capture its own name, such as
                // take_pic_<millis>.png.
                val file = File(
                    File(
                        activity.getApplicationContext().getCacheDir().getAbsolutePath() + File.separator + "temp_take_pic_cache"
                    ),
                    "take_pic_" + System.currentTimeMillis() + ".png"
                )
                // Creation is skipped when a file with that name already exists.
                if (!file.exists()) {
                    FileUtils.createFile(file)
                }
                activity.cameraFile = file
                // FileProvider throws if this authority or the cache path is not configured for
                // it; the returned URI becomes cameraUri.
                FileProvider.getUriForFile(
                    activity.getApplicationContext(),
                    activity.getPackageName() + ".fileprovider",
                    file
                )
            }
            // cameraUri is set before this launch, because withContext returns only after the file
            // and URI exist.
            activity.pickLauncher.launch(activity.cameraUri)
        }
    }
}
