/*
 * Shows an app update prompt built from an UpdateVersion passed in the fragment arguments and
 * handles its two buttons. newInstance stores the version under "version_info"; initViews reads it
 * into updateVersion, logs a show event, fills the texts and decides whether the dialog may be
 * cancelled. setupListeners attaches nothing while updateVersion is null, so it only has effect
 * once initViews has run with the argument present. "Not now" may add the version to a persisted
 * ignore list before dismissing, while "update" opens a direct link, a store page or the download
 * link.
 */
package app.dialog

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.text.method.ScrollingMovementMethod
import android.view.LayoutInflater
import android.view.View
import androidx.core.app.NotificationManagerCompat
import androidx.viewbinding.ViewBinding
import app.base.BaseDialogFragment
import databinding.DialogUpdateBinding
import app.deeplink.AppStoreHelper
import app.deeplink.MmkvStore
import app.deeplink.UpEventUtils
import app.deeplink.ViewUtils.setOnSingleClickListener
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.br.R
import com.telrenia.android.localnews.network.rsp.UpdateVersion

class UpdateDialogFragment : BaseDialogFragment<ViewBinding>() {

    companion object {
        /**
         * The "version_info" key must match the one initViews reads, or the dialog shows nothing
         * and gets no listeners.
         */
        fun newInstance(version: UpdateVersion): UpdateDialogFragment {
            val fragment = UpdateDialogFragment()
            val bundle = Bundle()
            bundle.putParcelable("version_info", version)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Stays null until initViews reads the argument.
     */
    var updateVersion: UpdateVersion? = null

    override fun createBinding(): ViewBinding {
        return DialogUpdateBinding.inflate(LayoutInflater.from(context))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(androidx.fragment.app.DialogFragment.STYLE_NORMAL, R.style.DialogThemeStatus)
    }

    override fun initViews() {
        if (arguments == null) {
            return
        }
        updateVersion = arguments?.getParcelable<UpdateVersion>("version_info")
        updateVersion?.let {
            UpEventUtils.logBehaviorParamsEvent("Sum_UpdatePopup_Show", *arrayOf("Style", it.eventStyle, "Type", it.eventType))
            (binding as DialogUpdateBinding?)?.run {
                updateItems.text = it.content
                updateItems.movementMethod = ScrollingMovementMethod.getInstance()
                versionName.text = it.version
                // A fully forced update cannot be dismissed by back or an outside tap, and its
                // "not now" button is hidden, leaving only the update action.
                if (it.isFullForce) {
                    isCancelable = false
                    actionNextTime.visibility = View.GONE
                } else {
                    isCancelable = true
                    actionNextTime.visibility = View.VISIBLE
                }
            }
        }
    }

    override fun setupListeners() {
        // Without a version there is nothing to record or open, so no click listeners are set.
        if (updateVersion == null) return
        (binding as DialogUpdateBinding?)?.run {
            actionNextTime.setOnSingleClickListener {
                UpEventUtils.logEvent2("Sum_UpdatePopup_NotNow_Click")
                // The whole ignore list is read, extended in memory and written back as one array.
                val arrayValue = MmkvStore.getArray<String>("ignore_version")
                val newArray = arrayValue.toMutableList()
                updateVersion!!.apply {
                    if (!TextUtils.isEmpty(this.version)) {
                        // Only versions flagged isNonForceAndIgnore are remembered, and a version
                        // already in the list is not added again, so entries stay unique.
                        if (this.isNonForceAndIgnore) {
                            if (!newArray.contains(this.version)) {
                                newArray.add(this.version)
                                MmkvStore.putArray("ignore_version", newArray)
                            }
                            // Cancels the notification posted with id 10000; any throwable is
                            // caught so the dialog is still dismissed.
                            try {
                                NotificationManagerCompat.from(NewsApplication.context).cancel(10000)
                            } catch (e: Throwable) {
                                e.printStackTrace()
                            }
                        }
                    }
                }
                // Runs on every "not now" click, whether or not anything was recorded.
                dismiss()
            }
            actionUpdate.setOnSingleClickListener {
                updateVersion?.let {
                    UpEventUtils.logBehaviorParamsEvent("Sum_UpdatePopup_Click", *arrayOf("Style", it.eventStyle, "Type", it.eventType))
                    // directUrl wins over downloadUrl; when both are empty, the store page for
                    // this app's own package is opened instead.
                    if (it.directUrl.isNotEmpty()) {
                        // Nothing is launched once the host activity is finishing.
                        activity?.let { activity ->
                            if (!activity.isFinishing) {
                                val ctx = requireContext()
                                try {
                                    val uri = Uri.parse(it.directUrl)
                                    val intent = Intent(Intent.ACTION_VIEW, uri)
                                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                                    ctx.startActivity(intent)
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }
                        }
                    } else if (it.downloadUrl.isNotEmpty()) {
                        activity?.let { activity ->
                            if (!activity.isFinishing) {
                                // For a download link such as "x?id=abc", splitting on "=" gives
                                // ["x?id", "abc"], so "abc" is handed to the store helper; with
                                // more than one "=", only the second piece is used.
                                val splits = it.downloadUrl.split("=")
                                if (splits.size > 1) {
                                    val codeString = splits[1].trim()
                                    if (codeString.isNotEmpty()) {
                                        AppStoreHelper.openAppStorePage(requireContext(), codeString)
                                    } else {
                                        val ctx = requireContext()
                                        try {
                                            val uri = Uri.parse(it.downloadUrl)
                                            val intent = Intent(Intent.ACTION_VIEW, uri)
                                            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                                            ctx.startActivity(intent)
                                        } catch (e: Exception) {
                                            e.printStackTrace()
                                        }
                                    }
                                } else {
                                    // A link without "=" is opened as-is in a viewer app; a
                                    // failure to start the activity is only printed.
                                    val ctx = requireContext()
                                    try {
                                        val uri = Uri.parse(it.downloadUrl)
                                        val intent = Intent(Intent.ACTION_VIEW, uri)
                                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                                        ctx.startActivity(intent)
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                    }
                                }
                            }
                        }
                    } else {
                        // Falls back to the store page of this app's own package name.
                        AppStoreHelper.openAppStorePage(requireContext(), requireContext().packageName)
                    }
                }
            }
        }
    }
}
