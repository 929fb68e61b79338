/*
 * Shows an install prompt filled from a version check. initViews requests the latest version info
 * off the main thread, then writes its content and version name into the views and wires the
 * install button. Tapping install posts a fragment result for the host to act on, while the other
 * button just closes the dialog.
 */
package app.dialog

import android.os.Bundle
import android.view.LayoutInflater

import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.lifecycleScope

import app.api.ApiServiceHolder
import app.base.BaseDialogFragment
import databinding.DialogNewsInstallBinding
import app.deeplink.setOnClick

import com.telrenia.android.localnews.br.R

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class InstallDialogFragment : BaseDialogFragment<DialogNewsInstallBinding>() {
    var updateContent = ""
    override fun createBinding(): DialogNewsInstallBinding {
        return DialogNewsInstallBinding.inflate(LayoutInflater.from(context))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(androidx.fragment.app.DialogFragment.STYLE_NORMAL, R.style.DialogThemeStatus)
    }

    override fun initViews() {
        val flow = ApiServiceHolder.requestFlow {
            ApiServiceHolder.api.checkVersion()
        }
        // Runs in the view lifecycle scope, so the work is cancelled if the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            withContext(Dispatchers.IO) {
                var version = ""
                ApiServiceHolder.collectFlow(flow) {
                    // If info is missing, both texts stay empty.
                    version = it.info?.version ?: ""
                    updateContent = it.info?.content ?: ""
                }

                // Views are touched only after switching back to the main thread.
                withContext(Dispatchers.Main) {
                    binding?.apply {
                        updateItems.text = updateContent
                        versionName.text = version
                        // Wired only after the check finishes, so taps before then do nothing.
                        actionInstall.setOnClick {
                            setFragmentResult("install_dialog_request_key", Bundle())
                        }
                    }
                }
            }
        }
    }

    override fun setupListeners() {
        binding?.apply {
            actionNextTime.setOnClick {
                dismissAllowingStateLoss()
            }
        }
    }
}
