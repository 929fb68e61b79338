/*
 * A location guide dialog that records in MMKV that it was shown. It dismisses and calls
 * onConfirmListener when the user taps OK, or taps anywhere on its root after clickIntervalMs has
 * passed since showing.
 */
package app.dialog

import android.view.LayoutInflater
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBinding
import app.base.BaseDialogFragment
import com.tencent.mmkv.MMKV
import databinding.DialogLocationGuideBinding
import app.task2.ClearTask
import app.deeplink.click

class LocationGuideDialog : BaseDialogFragment<ViewBinding>() {

    var lastShowTime = 0L
    var clickIntervalMs = 2000L
    var onConfirmListener: (() -> Unit)? = null

    override fun createBinding(): ViewBinding {
        return DialogLocationGuideBinding.inflate(LayoutInflater.from(context))
    }

    override fun initViews() = Unit

    override fun setupListeners() {
        (binding as? DialogLocationGuideBinding)?.let { binding ->
            binding.tvLocation.postDelayed(ClearTask(binding, 3), 500)
            binding.btnOk.click {
                dismiss()
                onConfirmListener?.invoke()
            }

            binding.root.click {
                val now = System.currentTimeMillis()
                // With the default 2000 ms, a root tap 1500 ms after show is ignored, while one at
                // 2500 ms dismisses.
                if (now - lastShowTime < clickIntervalMs) return@click

                dismiss()
                onConfirmListener?.invoke()
            }
        }
    }

    override fun show(manager: FragmentManager) {
        // Stamped before super.show so the ignore window for root taps starts when the dialog is
        // displayed.
        lastShowTime = System.currentTimeMillis()
        try {
            MMKV.defaultMMKV()
                .encode("permission_guide_location_show", true)
        } catch (e: Exception) {
            e.toString()
        }
        super.show(manager)
    }
}
