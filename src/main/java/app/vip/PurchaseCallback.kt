/*
 * Reports the result of a subscription purchase started through DialogHelper back on the
 * VipActivity. Each handler that reacts runs on the activity's lifecycle scope, dismisses the
 * loading dialog and shows a toast. Cancellation does nothing. Only the -2 failure path writes the
 * shared selectedSku reference, so a repeat -2 failure for the same sku stays silent.
 */
package app.vip

import android.text.TextUtils
import androidx.lifecycle.lifecycleScope
import app.billing.DialogHelper
import app.deeplink.ViewUtils
import com.telrenia.android.localnews.br.R
import com.telrenia.android.localnews.network.rsp.pay.SkuItem
import com.telrenia.android.localnews.network.rsp.pay.UserPower
import com.telrenia.android.localnews.ui.vip.VipActivity
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch

class PurchaseCallback(
    private val activity: VipActivity,
    private val selectedSku: Ref.ObjectRef<String>,
    private val payload: Any
) : DialogHelper.Callback {

    override fun onConfirmedSuccess(power: UserPower) {
        activity.lifecycleScope.launch {
            activity.loadingDialog?.dismiss()
            ViewUtils.showToast(activity.getString(R.string.App_Subscribe_Success))
            // recreate() tears down and rebuilds the activity, so whatever the screen loads on
            // creation runs again after the purchase.
            activity.recreate()
        }
    }

    override fun onCancel() {
        //ignore
    }

    override fun onFail(code: Int, detail: Int) {
        activity.lifecycleScope.launch {
            activity.loadingDialog?.dismiss()
            when (code) {
                -2 -> {
                    // Only show the failure toast once per selected sku
                    val sku = payload as SkuItem
                    if (!TextUtils.equals(selectedSku.element, sku.sku)) {
                        ViewUtils.showToast(activity.getString(R.string.App_Subscribe_Fail))
                    }
                    selectedSku.element = sku.sku
                }
                -1 -> {
                    ViewUtils.showToast(activity.getString(R.string.App_Subscribe_Fail))
                }
                -103 -> {
                    // This code shows a different string than the failure toast used by the other
                    // branches.
                    ViewUtils.showToast(activity.getString(R.string.App_Subscribing))
                }
                else -> {
                    ViewUtils.showToast(activity.getString(R.string.App_Subscribe_Fail))
                }
            }
        }
    }
}
