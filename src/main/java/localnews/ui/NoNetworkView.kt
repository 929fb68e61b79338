/*
 * No-network overlay that checks connectivity when its retry listener is set. It then shows either
 * a retry tip, or a connect-to-network tip with the add-wifi icon visible.
 */
package localnews.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.deeplink.UpEventUtils
import app.deeplink.setOnClick
import databinding.LayoutCommonNoNetworkBinding
import com.telrenia.android.localnews.br.R
import app.deeplink.NetworkUtils

class NoNetworkView(context: Context) : FrameLayout(context) {

    private lateinit var binding: LayoutCommonNoNetworkBinding

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.layout_common_no_network, this, false)
        addView(view)
        binding = LayoutCommonNoNetworkBinding.bind(view)
    }

    fun attachTo(parent: ViewGroup?) {
        parent?.addView(this, 0, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT))
        bringToFront()
    }

    /**
     * The network check runs once here, not at click time; the result found by this call is what
     * the button later stores as its tag.
     */
    fun setRetryListener(onRetry: View.OnClickListener) {
        networkAvailable = NetworkUtils.isNetworkAvailable(context)
        binding.tvTip.text = if (networkAvailable) {
            binding.ivAddWifi.visibility = View.GONE
            context.getString(R.string.App_Retry)
        } else {
            binding.ivAddWifi.visibility = View.VISIBLE
            context.getString(R.string.App_Link_Network)
        }
        // Stores that Boolean as the clicked view's tag before calling onRetry, so onRetry can
        // read from the view which state was shown.
        binding.btnRetry.setOnClick { retryView ->
            retryView.setTag(networkAvailable)
            UpEventUtils.logEvent2("NotNetWork_Refresh_Click")
            onRetry.onClick(retryView)
        }
    }

    private var networkAvailable = true

    /**
     * Replaces only the tip text; the icon visibility and the stored network state from
     * setRetryListener stay unchanged.
     */
    fun setContent(@androidx.annotation.StringRes res: Int) {
        binding.tvTip.setText(res)
    }

}
