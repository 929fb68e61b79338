package com.telrenia.android.localnews.widget.news.detail

import androidx.core.view.isGone
import android.app.KeyguardManager
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.model.News
import databinding.ReadSourceViewBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import newsdetail.markReadSource
import app.deeplink.CoroutineScopes
import app.deeplink.UpEventUtils
import app.deeplink.clicks

class ReadSourceView @JvmOverloads constructor(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs, 0) {

    private val binding: ReadSourceViewBinding = ReadSourceViewBinding.inflate(LayoutInflater.from(context), this, true)

    fun bindReadAction(news: News, onDetailReadClick: ((Boolean) -> Unit)? = null, onUnlockClick : (() -> Unit)? = null) {
        // Full-content, non-trial path: web-style news always gets a tap that reports, reads and
        // hides this view. Other news gets that tap only when the keyguard is locked, otherwise the
        // view is hidden at once.
        if (UpEventUtils.isNotTrialUser() && news.isShowFullContent) {
            if (news.isWebStyle) {
                binding.actionReadSource.clicks {
                    onDetailReadClick?.invoke(true)
                    trackReadSource(news)
                    isGone = true
                }
            } else {
                if ((NewsApplication.INSTANCE.getSystemService("keyguard") as KeyguardManager).isKeyguardLocked) {
                    binding.actionReadSource.clicks {
                        onDetailReadClick?.invoke(true)
                        trackReadSource(news)
                        isGone = true
                    }
                } else {
                    isGone = true
                }
            }
        } else {
            // Here the view is never hidden; the keyguard lock chooses between the unlock callback and opening
            // the full read.
            binding.actionReadSource.clicks {
                trackReadSource(news)
                if ((NewsApplication.INSTANCE.getSystemService("keyguard") as KeyguardManager).isKeyguardLocked) {
                    UpEventUtils.logSubBehaviorEvent("UnlockScreen_NewsDetail_Click", "From", "ReadFull")
                    onUnlockClick?.invoke()
                } else {
                    onDetailReadClick?.invoke(true)
                }
            }
        }
    }

    private fun trackReadSource(news: News) {
        // A fresh scope per call, not tied to the view's lifetime; the work runs off the main
        // thread and errors go to errorHandler.
        CoroutineScope(Dispatchers.Default + CoroutineScopes.errorHandler).launch {
            markReadSource(news)
        }
    }
}
