/*
 * Follows a news WebView's loading progress, keeping the load bar visible and filled while
 * progress is not 100. The shared BooleanRef works as a latch: any progress other than 100 clears
 * it, and the first 100 after that sets it and runs the completion step once, so repeated reports
 * of 100 do nothing. With showBackTop set, that step loads the paragraphs in a coroutine and
 * renders either InterestManager's handled result or the plain document. Otherwise it measures the
 * page height by script.
 */
package app.newsdetail2

import android.text.TextUtils
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import databinding.FragmentNewsWebContentBinding
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch
import webview.ProgressCallback

class NewsDetailProgressCallback(
    private val flag: Ref.BooleanRef,
    private val binding: FragmentNewsWebContentBinding,
    private val fragment: NewsContentWebFragment
) : ProgressCallback {
    override fun onProgressChanged(newProgress: Int) {
        if (flag.element && newProgress != 100) {
            flag.element = false
        }
        binding.loadBar.isVisible = newProgress != 100
        binding.loadBar.progress = newProgress
        if (newProgress == 100 && !flag.element) {
            flag.element = true
            fragment.news?.let { news ->
                val binding = fragment.binding as? FragmentNewsWebContentBinding ?: return@let
                if (fragment.showBackTop) {
                    binding.loading.isVisible = false
                    // Cleared before the coroutine starts, so later loads take the measuring
                    // branch until something sets it again.
                    fragment.showBackTop = false
                    fragment.lifecycleScope.launch {
                        val paragraphs = news.getWebtoonParagraphs()
                        val result = InterestManager.interceptContent(paragraphs, news)
                        // A non-empty result replaces the normal document render.
                        if (result.isNotEmpty()) {
                            binding.webView.setHandledDocument(news, paragraphs, result)
                            return@launch
                        }
                        binding.loading.isVisible = false
                        binding.webView.setDocument(news, paragraphs, TextUtils.isEmpty(news.fullContent), false)
                    }
                } else {
                    fragment.measureWeHeightByJs(false)
                }
            }
        }
    }

    override fun isReady() {
    }
}
