/*
 * Fetches an upgrade notice as soon as the dialog is constructed and fills the view text only when
 * the notice's app version equals 10113000. The request runs on the IO dispatcher. It then
 * switches to the main thread to set upgradeNotice, the inherited dismissed and attached flags,
 * and the views. Either outcome ends with loadingHelper being told via onCurrentDismissed.
 * initViews repeats the view filling, so the text appears whether the binding exists before or
 * after the response arrives.
 */
package app.dialog

import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.view.LayoutInflater
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import app.api.ApiServiceHolder
import app.base.BaseDialogFragment
import com.telrenia.android.localnews.br.R
import com.telrenia.android.localnews.network.rsp.UpgradeNotice
import databinding.DialogUpgradedBinding
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import request.CancellationFilter
import request.FlowConfig
import app.deeplink.PopupQueue
import app.deeplink.UpEventUtils
import app.deeplink.clickDebounce

class UpgradedDialogFragment : BaseDialogFragment<DialogUpgradedBinding>() {
    /**
     * Filled when the response carries info; initViews reads it.
     */
    private var upgradeNotice: UpgradeNotice? = null
    var loadingHelper: PopupQueue? = null

    init {
        // Stays true until the request settles, when both paths set it back to false.
        attached = true

        lifecycleScope.launch(Dispatchers.IO) {
            val api = ApiServiceHolder.apiService
            api.flowAutoConfig(
                api.requestFlow { checkUpgradeNotice() },
                FlowConfig(true, object : CancellationFilter {
                    override fun isCancellation(e: Throwable): Boolean {
                        return e is CancellationException
                    }
                }),
                {
                    // When flowAutoConfig invokes this callback, a new coroutine resets the flags
                    // on the main thread.
                    lifecycleScope.launch {
                        withContext(Dispatchers.Main) {
                            resetLoading()
                        }
                    }
                }
            ) { info ->
                withContext(Dispatchers.Main) {
                    // Covers both a null response and a response whose info is null.
                    if (info?.info == null) {
                        resetLoading()
                    } else {
                        upgradeNotice = info.info
                        val notice = upgradeNotice
                        if (notice != null) {
                            // The notice is only shown when it targets this app version
                            if ((notice.appVersion?.toInt() ?: 0) == 10113000) {
                                dismissed = false
                                attached = false
                                loadingHelper?.onCurrentDismissed()
                                (binding as? DialogUpgradedBinding)?.let {
                                    it.updateItems.text = notice.content ?: ""
                                    it.updateItems.movementMethod = ScrollingMovementMethod.getInstance()
                                    it.versionName.text = notice.clientVersion ?: ""
                                }
                            } else {
                                resetLoading()
                            }
                        }
                    }
                }
            }
        }
    }

    override fun show(manager: FragmentManager, tag: String?) {
        // The event is logged before the base class shows the dialog.
        UpEventUtils.logEvent2("Update2_Dialog_Show")
        super.show(manager, tag)
    }

    /**
     * Marks the dialog dismissed when there is no matching notice to show and notifies
     * loadingHelper.
     */
    private fun resetLoading() {
        dismissed = true
        attached = false
        loadingHelper?.onCurrentDismissed()
    }

    override fun createBinding(): DialogUpgradedBinding {
        return DialogUpgradedBinding.inflate(LayoutInflater.from(context))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle takes effect only if called before the dialog is created, so it runs in
        // onCreate.
        setStyle(androidx.fragment.app.DialogFragment.STYLE_NORMAL, R.style.DialogThemeStatus)
    }

    override fun initViews() {
        // Returns without changes if the response has not arrived yet.
        val notice = upgradeNotice ?: return
        // The notice is only shown when it targets this app version
        if ((notice.appVersion?.toInt() ?: 0) == 10113000) {
            with(binding as? DialogUpgradedBinding ?: return) {
                updateItems.text = notice.content ?: ""
                updateItems.movementMethod = ScrollingMovementMethod.getInstance()
                versionName.text = notice.clientVersion ?: ""
            }
        }
    }

    override fun setupListeners() {
        with(binding as? DialogUpgradedBinding ?: return) {
            actionKnow.clickDebounce {
                UpEventUtils.logEvent2("Update2_Dialog_Iknown_Click")
                dismissAllowingStateLoss()
            }
        }
    }

    companion object {
        var isDialogShown = false
    }
}
