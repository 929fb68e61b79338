/*
 * Dispatches a click either to a plain View callback or to a TopicNewsFragment, where the clicked
 * view's tag chooses between retrying a load and opening wireless settings.
 */
package app.event

import android.content.Intent
import android.provider.Settings
import android.view.View
import topicnews.TopicNewsFragment

/**
 * Shared click listener; [kind] selects whether [target] is invoked as a callback or handled as a [TopicNewsFragment].
 */
internal class ClickHandler(private val target: Any, private val kind: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when (kind) {
            // A mismatched kind and target pairing fails with ClassCastException.
            0 -> (target as Function1<View, Unit>)(v)
            else -> with(target as TopicNewsFragment) {
                // The tag must be a Boolean. When it is false, settings open only if some activity
                // resolves the intent.
                val isNetworkRetry = v.tag as Boolean
                if (isNetworkRetry) {
                    loadingView?.visibility = View.GONE
                    queueLoadMore()
                } else {
                    ready = true
                    val context = requireContext()
                    Intent(Settings.ACTION_WIRELESS_SETTINGS).also {
                        if (it.resolveActivity(context.packageManager) != null) {
                            it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            context.startActivity(it)
                        }
                    }
                }
            }
        }
    }
}
