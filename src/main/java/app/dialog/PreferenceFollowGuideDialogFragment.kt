/*
 * Shows a preference-follow guide that the OK button dismisses at once. Taps elsewhere on the
 * layout dismiss it only after clickIntervalMs has passed since show. Showing also stores a flag
 * in the default MMKV instance.
 */
package app.dialog

import android.view.LayoutInflater
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBinding
import app.base.BaseDialogFragment
import com.tencent.mmkv.MMKV
import databinding.DialogPreferenceFollowGuideBinding
import app.deeplink.clickDebounce

class PreferenceFollowGuideDialogFragment : BaseDialogFragment<ViewBinding>() {
    /**
     * Set by show; a value of 0 means show has not run, so any root tap passes the interval check.
     */
    private var lastShownTime = 0L
    private var clickIntervalMs = 2000L

    override fun createBinding(): ViewBinding {
        return DialogPreferenceFollowGuideBinding.inflate(LayoutInflater.from(context))
    }

    override fun initViews() {}

    override fun setupListeners() {
        with(binding as? DialogPreferenceFollowGuideBinding ?: return) {
            btnOk.clickDebounce { dismissAllowingStateLoss() }
            root.clickDebounce {
                // 当前时间
                val currentTimeMillis = System.currentTimeMillis()
                // Shown at 10000 ms: a tap at 11500 gives 1500, which is under 2000 and is
                // ignored, while a tap at 12000 dismisses.
                if (currentTimeMillis - lastShownTime >= clickIntervalMs) {
                    dismissAllowingStateLoss()
                }
            }
        }
    }

    override fun show(manager: FragmentManager) {
        lastShownTime = System.currentTimeMillis()
        // A failure to write the flag is caught, so the dialog is still shown.
        try {
            MMKV.defaultMMKV().encode("has_show_preference_follow_dialog", true)
        } catch (e: Exception) {
            e.toString()
        }
        super.show(manager)
    }
}
