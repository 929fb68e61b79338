/*
 * Reacts to load progress of the detail web view. The NewsDetailActivity progress bar follows it
 * and hides at 100. The first time progress reaches 70 with loadCallback set, the height is reset,
 * a web-loaded event is reported and ad visibility is checked twice.
 */
package app.newsdetail

import android.view.View
import android.view.ViewGroup
import androidx.core.view.doOnPreDraw
import app.event.AnalyticsEvent
import com.telrenia.android.localnews.ui.news.detail.NewsDetailActivity
import kotlin.jvm.internal.Ref
import webview.ProgressCallback

class WebProgressListener(
    private val holder: NewsDetailAdHolder,
    private val loadCallback: Ref.BooleanRef
) : ProgressCallback {
    override fun onProgressChanged(progress: Int) {
        if (holder.activity is NewsDetailActivity) {
            holder.activity.binding.loadBar.progress = progress
            if (progress == 100) {
                holder.activity.binding.loadBar.visibility = View.GONE
            }
        }
        if (progress >= 70 && loadCallback.element) {
            holder.binding.webView.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            holder.heightReset = false
            holder.onClickListener.invoke(
                holder.binding.webView, "",
                AnalyticsEvent.DETAIL_SHOW_WEB_LOADED
            )
            // Cleared so this block runs once per load while the flag stays false.
            loadCallback.element = false
            holder.binding.webView.doOnPreDraw {
                holder.checkAdVisibility()
            }
            // A second check 1.5 s later; DetailLifecycleListener cancels it if the page finishes
            // first.
            holder.mainHandler.postDelayed(holder.visibilityCheckTask, 1500)
        }
    }

    override fun isReady() {}
}
