/*
 * Fills the off-screen share layout with a news item's media name and title, then renders it to a
 * cached PNG and passes back a content URI. The cover and the media icon load at the same time,
 * and each result is posted to the main handler through an applier. Each applier is handed the
 * shared uriPoster to post. That runnable posts CreateUriTask to the view. Three shared flags make
 * sure the image is rendered only after both images have been applied, and at most once.
 */
package app.share

import android.net.Uri
import android.view.View
import androidx.core.content.FileProvider
import androidx.lifecycle.lifecycleScope
import app.deeplink.ViewUtils
import app.startup.ImageLoader
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.br.R
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.ui.share.ShareAppActivity
import databinding.ViewShareBlackScreenshotBinding as ShareBinding
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import files.FileUtils
import java.io.File

class ShareBinder(
    val binding: ShareBinding,
    val news: News,
    val activity: ShareAppActivity,
    val view: View,
    val onUriReady: Function1<Uri, Unit>,
    val sizeRange: Pair<Int, Int>,
) : Runnable {

    override fun run() {
        // These Ref holders are shared by reference across the appliers and the task. imageLoadOk
        // is set by ShareImageApplier, and bgLayoutReady is passed to ShareBackgroundApplier.
        val imageLoadOk = Ref.BooleanRef()
        val bgLayoutReady = Ref.BooleanRef()
        val startProcess = Ref.BooleanRef()
        // One instance is shared by both appliers, so it may run twice. The flags inside
        // CreateUriTask decide which run renders.
        val uriPoster = CreateUriRun(
            view,
            activity,
            startProcess,
            bgLayoutReady,
            imageLoadOk,
            news,
            onUriReady,
            binding,
            sizeRange
        )

        binding.tvMediaName.text = news.showMediaName
        binding.tvTitle.text = news.showTitle

        // The cover drawable is applied on the main thread, because the callback may arrive on
        // another thread.
        activity.loadNewsCover(news) { drawable ->
            activity.mainHandler.post(
                ShareBackgroundApplier(
                    drawable,
                    binding,
                    news,
                    bgLayoutReady,
                    activity,
                    uriPoster
                )
            )
        }

        // The media icon loads through the listener. A failed load delivers null, and
        // ShareImageApplier then shows a fallback icon.
        ImageLoader
            .with(NewsApplication.appHelper.getContext())
            .asDrawable()
            .load(news.showMediaUrl)
            .listener(activity.glideImageListener { drawable ->
                activity.mainHandler.post(
                    ShareImageApplier(
                        imageLoadOk,
                        drawable,
                        binding,
                        activity,
                        uriPoster
                    )
                )
            }).submit()
    }

    /**
     * Re-posts the render task onto the view's queue so it runs after the layout changes from the
     * latest applier.
     */
    class CreateUriRun(
        val view: View,
        val activity: ShareAppActivity,
        val startProcess: Ref.BooleanRef,
        val bgLayoutReady: Ref.BooleanRef,
        val imageLoadOk: Ref.BooleanRef,
        val news: News,
        val onUriReady: Function1<Uri, Unit>,
        val binding: ShareBinding,
        val sizeRange: Pair<Int, Int>,
    ) : Runnable {

        override fun run() {
            view.post(
                CreateUriTask(
                    activity,
                    startProcess,
                    bgLayoutReady,
                    imageLoadOk,
                    news,
                    onUriReady,
                    binding,
                    sizeRange
                )
            )
        }

        /**
         * Checks the shared flags, then renders the layout to a file in a coroutine and hands its
         * URI to onUriReady.
         */
        class CreateUriTask(
            val activity: ShareAppActivity,
            val startProcess: Ref.BooleanRef,
            val bgLayoutReady: Ref.BooleanRef,
            val imageLoadOk: Ref.BooleanRef,
            val news: News,
            val onUriReady: Function1<Uri, Unit>,
            val binding: ShareBinding,
            val sizeRange: Pair<Int, Int>,
        ) : Runnable {

            override fun run() {
                // Locks on the binding so the check of the flags and the setting of startProcess
                // happen as one step.
                synchronized(binding) {
                    // the image is created once, after both images have been applied
                    if (startProcess.element ||
                        !bgLayoutReady.element ||
                        !imageLoadOk.element
                    ) {
                        return
                    }

                    // This is set before the coroutine starts, so a second post, from whichever
                    // applier finishes last, returns early.
                    startProcess.element = true
                    val newsId = news.newsId
                    activity.lifecycleScope.launch {
                        // The file name is keyed by newsId, so a file left by an earlier share of
                        // the same item is reused without rendering again.
                        val imgFile = File(
                            "${activity.cacheDir.absolutePath}${File.separator}temp_share_image",
                            "share_black_img_${newsId}_pt_br.png"
                        )
                        if (!imgFile.exists()) {
                            withContext(Dispatchers.IO) {
                                FileUtils.createFile(imgFile)
                                // Only true counts as success. False or null goes to the else
                                // branch, which shows the failure toast on Main and deletes the
                                // partial file.
                                val done = activity.saveViewAsImage(binding.root, imgFile, sizeRange)
                                when (done) {
                                    true -> {}
                                    else -> {
                                        withContext(Dispatchers.Main) {
                                            ViewUtils.showToast(R.string.App_Share_Image_Fail)
                                        }
                                        FileUtils.delete(imgFile)
                                    }
                                }
                            }
                        }

                        // A failed render ends here; the loading tip the Instagram share showed is
                        // dismissed, as a delivered URI would.
                        if (!imgFile.exists()) {
                            activity.dismissLoadingTip()
                            return@launch
                        }
                        // The authority must match the FileProvider declared for this package, or
                        // getUriForFile throws.
                        val uri = FileProvider.getUriForFile(
                            activity,
                            "${activity.packageName}.fileprovider",
                            imgFile
                        )
                        onUriReady.invoke(uri)
                    }
                }
            }
        }
    }
}
