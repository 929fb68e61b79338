/*
 * Runs a transparent share screen for one news item: it loads the item's share info through
 * ShareViewModel, shows the channels in a chooser dialog and sends each picked channel to a share
 * action. Link and text channels run through performShare on the main thread. Image channels first
 * render a hidden screenshot layout, attached to the activity's container, to a PNG in the cache
 * directory and pass on its FileProvider Uri. ShareImageTask fills that layout and saves it only
 * after the cover, the source logo and the QR code have all reported back. Picks made in the image
 * dialog reach that Uri through withShareUri, which either takes a cached shareUri or leaves a
 * pendingAction behind.
 */
package com.telrenia.android.localnews.ui.share

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.core.content.FileProvider
import androidx.core.view.ViewCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import app.event.BaseBindingActivity
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.telrenia.android.localnews.br.R
import com.telrenia.android.localnews.model.News
import com.tencent.mmkv.MMKV
import databinding.ActivityShareAppBinding
import databinding.ViewShareBlackScreenshotBinding
import databinding.ViewShareImageToScreenshotBinding
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel
import app.dialog.LoadingTipDialog
import dialog.ShareChooserDialog
import app.dialog.ShareImageToDialog
import files.FileUtils
import app.startup.ImageLoader
import kotlin.jvm.internal.Ref.BooleanRef
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.locale.LocaleManager
import model.ShareMethod
import com.google.zxing.qrcode.QRCodeWriter
import app.share.ShareBinder
import shareactions.NewsCoverLoadCallback
import shareactions.CopyLinkAction
import app.share.GlideImageListener
import app.share.InstagramShareAction
import app.share.LineShareAction
import app.share.LoadShareImageAction
import shareactions.ShareFacebookGroupsAction
import shareactions.ShareFacebookImageHandler
import shareactions.ShareFacebookStoriesAction
import app.share.ShareImageUriHandler
import app.share.ShareIntentAction
import app.share.ShareLayoutListener
import shareactions.ShareMessengerAction
import app.share.ShareSheetDismissHandler
import shareactions.ShareSystemImageHandler
import shareactions.ShareTextMessageAction
import shareactions.ShareTextMessageImageHandler
import shareactions.ShareTwitterAction
import app.share.ShareViaChooserAction
import app.share.ShareViaEmailAction
import app.share.ShareViaFacebookAction
import shareactions.ShareWhatsAppAction
import app.share.SystemShareAction
import shareactions.performShare
import shareactions.saveViewToFile
import app.deeplink.UpEventUtils
import app.deeplink.showToast
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import java.io.File
import java.util.Hashtable

class ShareAppActivity : BaseBindingActivity<ActivityShareAppBinding>() {

    companion object {
        /**
         * Intent extra key for the news id: start writes it and init reads it back.
         */
        private const val EXTRA_KEY_AUTO_ID = "EXTRA_KEY_AUTO_ID"

        /** Opens the share screen for the news item of the news id given as autoId (a list's news has no row id). */
        fun start(context: Context, autoId: Long) {
            context.startActivity(Intent(context, ShareAppActivity::class.java).putExtra(EXTRA_KEY_AUTO_ID, autoId))
        }
    }

    /**
     * Its uiState drives the chooser dialog, and every share branch reads the current news from
     * its value at the moment of the pick.
     */
    val viewModel: ShareViewModel by viewModels()

    /**
     * Stays -1 when the extra is missing, and setupViews treats that value as no news and closes
     * the screen.
     */
    private var autoId: Long = -1L

    /**
     * One dialog instance for the whole activity; showLoadingTip and dismissLoadingTip check its
     * state first, so repeated calls never show it twice.
     */
    private val loadingDialog by lazy { LoadingTipDialog() }

    /**
     * Callback waiting for the share image Uri. withShareUri sets it when no Uri is cached yet,
     * and a later call replaces an earlier one; ShareImageTask clears it when saving fails.
     */
    var pendingAction: ((Uri) -> Unit)? = null

    /**
     * Main-thread handler through which ShareImageTask posts its load results and the save check.
     */
    val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    var cacheFile: File? = null

    /**
     * One-shot cache of a rendered image Uri: withShareUri hands it to the first caller and then
     * clears it.
     */
    var shareUri: Uri? = null

    /**
     * Holds the image-channel dialog shown for SHAREIMAGE.
     */
    var shareImageDialog: ShareImageToDialog? = null

    /**
     * First access inflates the Instagram screenshot layout and attaches it to binding.container.
     * It is kept INVISIBLE, which, unlike GONE, still lets it be measured, laid out and drawn.
     */
    val blackScreenshotBinding: ViewShareBlackScreenshotBinding by lazy {
        ViewShareBlackScreenshotBinding.inflate(layoutInflater, binding.container, true)
    }

    /**
     * Screenshot layout for the ShareImage and FacebookStories images, also attached to
     * binding.container on first access; prepareShareImage makes it visible before rendering.
     */
    private val shareImageScreenshotBinding: ViewShareImageToScreenshotBinding by lazy {
        ViewShareImageToScreenshotBinding.inflate(layoutInflater, binding.container, true)
    }

    override fun init() {
        window.setBackgroundDrawableResource(R.color.transparent)
        autoId = intent.getLongExtra(EXTRA_KEY_AUTO_ID, -1)
    }

    override fun createBinding(parent: ViewGroup?): ActivityShareAppBinding {
        return ActivityShareAppBinding.inflate(layoutInflater, parent, false)
    }

    override fun setupViews() {
        // Without a news id there is nothing to share, so the screen closes before any observer or
        // load starts.
        if(autoId == -1L){
            finish()
            return
        }
        // A null state closes the screen. Each non-null value shows a new chooser dialog and
        // copies the item, the app-install flags and two callbacks bound to this activity onto it.
        viewModel.uiState.observe(this, Observer {
            if (it == null) {
                finish()
                return@Observer
            }
            ShareChooserDialog().apply {
                news = it.news
                hasInstallLine = it.hasInstallLine
                hasInstallReddit = it.hasInstallReddit
                hasInstallWhatsapp = it.hasInstallWhatsapp
                hasInstallTelegram = it.hasInstallTelegram
                hasInstallNextDoor = it.hasInstallNextDoor
                shareResultCallback = ShareResultCallback(this@ShareAppActivity)
                gradeReviewFinishAction = GradeReviewFinishAction(this@ShareAppActivity)
            }.show(supportFragmentManager, ShareChooserDialog::class.java.toString())
        })
        // Starts loading the share info for autoId; the result arrives through the uiState
        // observer above.
        viewModel.loadShareInfo(autoId)
    }

    override fun hasToolbar(): Boolean = false

    /**
     * Shows the loading dialog unless it is already up; image channels call this while the
     * screenshot is being rendered.
     */
    fun showLoadingTip() {
        if (!loadingDialog.isDialogShowing()) {
            loadingDialog.show(supportFragmentManager)
        }
    }

    fun dismissLoadingTip() {
        if (loadingDialog.isDialogShowing()) {
            loadingDialog.dismiss()
        }
    }


    /**
     * Hands the rendered image Uri to onUriBack. With a cached shareUri it closes the loading tip,
     * calls back at once and clears the cache, so each cached Uri serves one pick. Otherwise it
     * shows the tip and stores a wrapper in pendingAction that closes the tip before calling back.
     * Example: picking SHAREIMAGE_FACEBOOK before rendering ends leaves the tip up and the
     * Facebook handler waiting in pendingAction.
     */
    fun withShareUri(onUriBack: (Uri) -> Unit) {
        val cacheUri = shareUri
        if(cacheUri != null) {
            dismissLoadingTip()
            onUriBack(cacheUri)
            shareUri = null
        }else {
            showLoadingTip()
            pendingAction = { uri ->
                dismissLoadingTip()
                onUriBack(uri)
            }
        }
    }

    /**
     * Runs performShare for one channel in lifecycleScope on the main thread, so the work is
     * cancelled when the activity is destroyed; channel is the label given to performShare along
     * with the action.
     */
    fun launchShareAction(channel: String, action: (String) -> Unit) {
        lifecycleScope.launch(Dispatchers.Main) {
            performShare(this@ShareAppActivity, channel, action)
        }
    }

    /**
     * Wraps a drawable callback as an image-load listener; ShareImageTask uses it for the source
     * logo.
     */
    fun glideImageListener(onLoaded: (Drawable?) -> Unit) = GlideImageListener(onLoaded)

    /**
     * Loads news.firstImg as a drawable and passes the outcome through NewsCoverLoadCallback to
     * callback; ShareImageTask uses this to fill the screenshot's cover.
     */
    fun loadNewsCover(news: News, callback: (Drawable?) -> Unit) {
        ImageLoader.with(this)
            .asDrawable()
            .load(news.firstImg)
            .listener(GlideImageListener(NewsCoverLoadCallback(this, callback, news)))
            .submit()
    }

    /**
     * size goes unchanged to saveViewToFile, and the returned flag decides whether ShareImageTask
     * shares the file or deletes it.
     */
    suspend fun saveViewAsImage(view: View, file: File, size: Pair<Int, Int>): Boolean {
        Log.e("ShareImage", "ShareImage saveViewAsImage start")
        // The view is attached, so drawing and writing the file run on the main thread. The caller
        // suspends until the result is known.
        return withContext(Dispatchers.Main) { saveViewToFile(view, size, file) }
    }

    /**
     * Logs a Sum_Share_Method event with a From label, then routes the picked channel. Link and
     * text channels go through launchShareAction. FacebookStories and ShareImage render a
     * screenshot through prepareShareImage, and Instagram renders the black layout. The
     * SHAREIMAGE_ picks wait for the rendered Uri through withShareUri. The event and the
     * grade-review flag are written even when a branch finds no news and shares nothing.
     */
    fun onShareSelected(channel: ShareMethod) {
        when (channel) {
            ShareMethod.COPYLINK -> {
                UpEventUtils.logSubBehaviorEvent("Sum_Share_Method", "From", "Copy")
                launchShareAction("CopyLink", CopyLinkAction(this@ShareAppActivity))
            }
            ShareMethod.FACEBOOK -> {
                UpEventUtils.logSubBehaviorEvent("Sum_Share_Method", "From", "Facebook")
                launchShareAction("Facebook", ShareViaFacebookAction(this@ShareAppActivity))
            }
            ShareMethod.TWITTER -> {
                UpEventUtils.logSubBehaviorEvent("Sum_Share_Method", "From", "Twitter")
                // Needs the loaded news; without it the pick is logged but nothing is launched.
                viewModel.uiState.value?.news?.let { news ->
                    launchShareAction("Twitter", ShareTwitterAction(this@ShareAppActivity, news))
                }
            }
            ShareMethod.FACEBOOKGROUPS -> {
                UpEventUtils.logSubBehaviorEvent("Sum_Share_Method", "From", "FacebookGroups")
                viewModel.uiState.value?.news?.let { news ->
                    launchShareAction("FacebookGroups", ShareFacebookGroupsAction(this@ShareAppActivity, news))
                }
            }
            ShareMethod.NEXTDOOR -> {
                UpEventUtils.logSubBehaviorEvent("Sum_Share_Method", "From", "Nextdoor")
                viewModel.uiState.value?.news?.let { news ->
                    launchShareAction("NextDoor", ShareIntentAction(this@ShareAppActivity, news))
                }
            }
            ShareMethod.REDDIT -> {
                UpEventUtils.logSubBehaviorEvent("Sum_Share_Method", "From", "Reddit")
                // Reddit's handler takes the whole state, not only the news.
                viewModel.uiState.value?.let { uiState ->
                    launchShareAction("Reddit", ShareChooserHandler(this@ShareAppActivity, uiState))
                }
            }
            ShareMethod.FACEBOOKSTORIES -> {
                UpEventUtils.logSubBehaviorEvent("Sum_Share_Method", "From", "FacebookStories")
                // Renders at full screen size, with the width from ScreenUtils and the height from
                // the display metrics; if saving fails, ShareImageTask closes this loading tip.
                showLoadingTip()
                prepareShareImage("FacebookStories", ScreenUtils.getScreenWidth() to resources.displayMetrics.heightPixels, ShareFacebookStoriesAction(this@ShareAppActivity))
            }
            ShareMethod.EMAIL -> {
                UpEventUtils.logSubBehaviorEvent("Sum_Share_Method", "From", "Email")
                viewModel.uiState.value?.news?.let { news ->
                    launchShareAction("Email", ShareViaEmailAction(this@ShareAppActivity, news))
                }
            }
            ShareMethod.TEXTMESSAGE -> {
                UpEventUtils.logSubBehaviorEvent("Sum_Share_Method", "From", "Textmessage")
                viewModel.uiState.value?.news?.let { news ->
                    launchShareAction("TextMessage", ShareTextMessageAction(this@ShareAppActivity, news))
                }
            }
            ShareMethod.WHATSAPP -> {
                UpEventUtils.logSubBehaviorEvent("Sum_Share_Method", "From", "WhatsApp")
                viewModel.uiState.value?.news?.let { news ->
                    launchShareAction("WhatApp", ShareWhatsAppAction(this@ShareAppActivity, news))
                }
            }
            ShareMethod.TELEGRAM -> {
                UpEventUtils.logSubBehaviorEvent("Sum_Share_Method", "From", "Telegram")
                viewModel.uiState.value?.news?.let { news ->
                    launchShareAction("Telegram", SystemShareAction(this@ShareAppActivity, news))
                }
            }
            ShareMethod.MESSENGER -> {
                UpEventUtils.logSubBehaviorEvent("Sum_Share_Method", "From", "Facebook Messenger")
                viewModel.uiState.value?.news?.let { news ->
                    launchShareAction("FacebookMessenger", ShareMessengerAction(this@ShareAppActivity, news))
                }
            }
            ShareMethod.INSTAGRAM -> {
                UpEventUtils.logSubBehaviorEvent("Sum_Share_Method", "From", "Instagram")
                viewModel.uiState.value?.news?.let { news ->
                    showLoadingTip()
                    // Fixed 4 to 5 size for the Instagram image, handed to the binder or the
                    // layout listener.
                    val size = 4 to 5
                    val onUri = InstagramShareAction(this@ShareAppActivity, news)
                    viewModel.uiState.value?.news?.let { shareNews ->
                        blackScreenshotBinding.root.visibility = View.INVISIBLE
                        val root: View = blackScreenshotBinding.root
                        // With valid bounds already in place, ShareBinder is posted to the view's
                        // queue; otherwise ShareLayoutListener waits for a layout pass, because a
                        // view without a size has nothing to draw.
                        if (ViewCompat.isLaidOut(root) && !root.isLayoutRequested) {
                            root.post(ShareBinder(blackScreenshotBinding, shareNews, this@ShareAppActivity, root, onUri, size))
                        } else {
                            root.addOnLayoutChangeListener(ShareLayoutListener(this@ShareAppActivity, shareNews, onUri, size))
                        }
                    }
                }
            }
            ShareMethod.LINE -> {
                UpEventUtils.logSubBehaviorEvent("Sum_Share_Method", "From", "Line")
                viewModel.uiState.value?.news?.let { news ->
                    launchShareAction("Line", LineShareAction(this@ShareAppActivity, news))
                }
            }
            ShareMethod.SHAREIMAGE -> {
                UpEventUtils.logSubBehaviorEvent("Sum_Share_Method", "From", "ShareImage")
                // The dialog is shown and kept in shareImageDialog, and rendering starts straight
                // after, so the image can be ready by the time a channel is picked in it.
                ShareImageToDialog().apply {
                    onItemSelected = ShareSheetDismissHandler(this@ShareAppActivity)
                    shareImageDialog = this
                }.show(supportFragmentManager, ShareImageToDialog::class.java.toString())
                // -1 to -1 is this channel's size key and also appears in the cached file name.
                prepareShareImage("ShareImage", -1 to -1, ShareImageUriHandler(this@ShareAppActivity))
            }
            ShareMethod.SYSTEMTXT -> {
                UpEventUtils.logSubBehaviorEvent("Sum_Share_Method", "From", "More")
                viewModel.uiState.value?.news?.let { news ->
                    launchShareAction("SystemTxt", ShareViaChooserAction(this@ShareAppActivity, news))
                }
            }
            ShareMethod.SHAREIMAGE_SAVE -> {
                UpEventUtils.logSubBehaviorEvent("Sum_Share_Method", "From", "Saveimage")
                Log.e("ShareImage", "ShareImage shareImageSave >>")
                // Like the other SHAREIMAGE_ picks, this uses the cached Uri or waits for it with
                // the loading tip shown.
                withShareUri(LoadShareImageAction(this@ShareAppActivity))
            }
            ShareMethod.SHAREIMAGE_TEXTMESSAGE -> {
                // Logged with the same Textmessage label as the text channel, so both picks are
                // counted together.
                UpEventUtils.logSubBehaviorEvent("Sum_Share_Method", "From", "Textmessage")
                withShareUri(ShareTextMessageImageHandler(this@ShareAppActivity))
            }
            ShareMethod.SHAREIMAGE_FACEBOOK -> {
                UpEventUtils.logSubBehaviorEvent("Sum_Share_Method", "From", "Facebook")
                withShareUri(ShareFacebookImageHandler(this@ShareAppActivity))
            }
            ShareMethod.SHAREIMAGE_MESSENGER -> {
                UpEventUtils.logSubBehaviorEvent("Sum_Share_Method", "From", "Facebook Messenger")
                withShareUri(ShareMessengerImageHandler(this@ShareAppActivity))
            }
            ShareMethod.SHAREIMAGE_TWITTER -> {
                UpEventUtils.logSubBehaviorEvent("Sum_Share_Method", "From", "Twitter")
                withShareUri(ShareTwitterImageHandler(this@ShareAppActivity))
            }
            ShareMethod.SHAREIMAGE_TELEGRAM -> {
                UpEventUtils.logSubBehaviorEvent("Sum_Share_Method", "From", "Telegram")
                withShareUri(ShareTelegramImageHandler(this@ShareAppActivity))
            }
            ShareMethod.SHAREIMAGE_SYSTEM -> {
                UpEventUtils.logSubBehaviorEvent("Sum_Share_Method", "From", "More")
                withShareUri(ShareSystemImageHandler(this@ShareAppActivity))
            }
            else -> {
            }
        }

        // Flag that a share action was taken, for the grade-review prompt
        try {
            // Runs after every branch, including the empty else; a failing write is caught and
            // dropped, so the pick itself is not disturbed.
            MMKV.defaultMMKV().encode("grade_review_from_share_action", true)
        } catch (e: Exception) {
            e.toString()
        }
    }

    /**
     * Renders the screenshot layout for channel at size and passes the saved file and its Uri to
     * onUri; it returns at once when there is no news. The layout is made visible first.
     * ShareImageTask is then posted right away if the view already has a finished layout, or after
     * its next layout change otherwise, so the task sees real bounds.
     */
    fun prepareShareImage(channel: String, size: Pair<Int, Int>, onUri: (File, Uri)->Unit) {
        Log.e("ShareImage", "ShareImage getShareToImageUri start")
        val news = viewModel.uiState.value?.news ?: return
        shareImageScreenshotBinding.root.visibility = View.VISIBLE
        shareImageScreenshotBinding.root.apply {
            if (isLaidOut && !isLayoutRequested) {
                post(ShareImageTask(shareImageScreenshotBinding, news, this@ShareAppActivity, this, onUri, size, channel))
            } else {
                addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(
                        v: View,
                        left: Int,
                        top: Int,
                        right: Int,
                        bottom: Int,
                        oldLeft: Int,
                        oldTop: Int,
                        oldRight: Int,
                        oldBottom: Int
                    ) {
                        // Removed first, so the task runs once even if the layout changes again.
                        v.removeOnLayoutChangeListener(this)
                        v.post(ShareImageTask(shareImageScreenshotBinding, news, this@ShareAppActivity, v, onUri, size, channel))
                    }
                })
            }
        }
    }

}

/**
 * Fills the screenshot layout with one news item, saves it as a PNG once its cover, source logo
 * and QR code have loaded, then hands the file and its FileProvider Uri to onUri. The three loads
 * run in parallel, and each reports through its own flag and allLoadTask. Only the first check
 * that finds all three flags set and loadSuccess still clear starts the save.
 */
class ShareImageTask(
    private val binding: ViewShareImageToScreenshotBinding,
    private val news: News,
    private val activity: ShareAppActivity,
    private val view: View,
    private val onUri: (File, Uri) -> Unit,
    private val size: Pair<Int, Int>,
    private val channel: String
) : Runnable {

    override fun run() {
        // Text is set before any image work, so it is already in place when the save later draws
        // the view.
        binding.tvNewsSource.text = news.showMediaName
        binding.tvNewsTitle.text = news.showTitle
        // Flags shared by the three loads and the save check; loadSuccess becomes true when the
        // first save starts, so any later post does nothing.
        val newsCoverLoaded = BooleanRef()
        val logoCoverLoaded = BooleanRef()
        val qrCodeCoverLoaded = BooleanRef()
        val loadSuccess = BooleanRef()
        // Saves the screenshot once the cover, the source logo and the QR code are all loaded
        val allLoadTask = Runnable {
            // Posting to the view and locking on binding make the check-and-set of loadSuccess
            // happen once, however many reports arrive after the last flag flips.
            view.post {
                synchronized(binding) {
                    if (!loadSuccess.element && newsCoverLoaded.element && logoCoverLoaded.element && qrCodeCoverLoaded.element) {
                        loadSuccess.element = true
                        activity.lifecycleScope.launch {
                            // The file name is keyed by news id, language, channel and size, for
                            // example news 123 in "en" for ShareImage at -1x-1 gives
                            // temp_share_image/share_img_123_en_ShareImage_-1x-1.png. A later share
                            // with the same keys reuses the file without rendering it again.
                            val shareToImageCacheDir = activity.cacheDir.absolutePath + File.separator + "temp_share_image"
                            val resultFile = File(
                                shareToImageCacheDir,
                                "share_img_" + news.newsId + "_" + LocaleManager.getLanguage() + "_" + channel + "_" + size.first + "x" + size.second + ".png"
                            )
                            Log.e("ShareImage", "ShareImage getShareToImageUri  resultFile=" + resultFile.absoluteFile.path)
                            // A cache hit skips rendering and calls onUri on the main thread,
                            // while the render branch calls it from the IO context, so onUri
                            // cannot count on one particular thread.
                            if (!resultFile.exists()) {
                                withContext(Dispatchers.IO) {
                                    FileUtils.prepareFile(resultFile)
                                    Log.e("ShareImage", "ShareImage getShareToImageUri !resultFile.exists() saveViewAsImage")
                                    // Suspends while the drawing runs on the main thread, then
                                    // resumes here on IO.
                                    val saveResult = activity.saveViewAsImage(binding.root, resultFile, size)
                                    if (saveResult) {
                                        // The authority is the package name plus .fileprovider;
                                        // getUriForFile throws if no FileProvider with that
                                        // authority covers this cache path.
                                        val uri = FileProvider.getUriForFile(
                                            activity,
                                            activity.packageName + ".fileprovider",
                                            resultFile
                                        )
                                        onUri(resultFile, uri)
                                        Log.e("ShareImage", "ShareImage getShareToImageUri !resultFile.exists()  onGetContentUri.invoke")
                                    } else {
                                        // On failure the toast and the tip cleanup run on main,
                                        // and pendingAction is dropped so a waiting pick never
                                        // runs. The partial file is deleted, so the next attempt
                                        // renders again instead of reusing it.
                                        withContext(Dispatchers.Main) {
                                            showToast(R.string.App_Share_Image_Fail)
                                            activity.pendingAction = null
                                            activity.dismissLoadingTip()
                                        }
                                        FileUtils.deleteFile(resultFile)
                                    }
                                }

                            } else {
                                Log.e("ShareImage", "ShareImage getShareToImageUri resultFile.exists()  onGetContentUri.invoke")
                                val uri = FileProvider.getUriForFile(activity, activity.packageName + ".fileprovider", resultFile)
                                onUri(resultFile, uri)
                            }
                        }
                    }
                }
            }

        }

        // Builds the QR code on IO from the share URL that FetchShareUrlCoroutine fetches for this
        // channel. An encoding failure leaves ivQrCode unchanged but still marks the QR as loaded,
        // so the save is not held up.
        activity.lifecycleScope.launch {
            val bitmap = withContext(Dispatchers.IO) {
                val content = withContext(Dispatchers.IO) { FetchShareUrlCoroutine(activity, channel).fetch() }
                // 70dp square target: at density 3.0 that is 210 by 210 pixels.
                val qrCodeWidth = SizeUtils.dp2px(70f)
                val qrCodeHeight = qrCodeWidth

                try {
                    val hints = Hashtable<EncodeHintType, Any>()
                    hints[EncodeHintType.CHARACTER_SET] = "UTF-8" //字符编码
                    // No quiet-zone margin, with level H error correction, the most
                    // damage-tolerant of the four levels.
                    hints[EncodeHintType.MARGIN] = 0
                    hints[EncodeHintType.ERROR_CORRECTION] = ErrorCorrectionLevel.H
                    val bitMatrix = QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, qrCodeWidth, qrCodeHeight, hints)
                    val matrixWidth = bitMatrix.width
                    val matrixHeight = bitMatrix.height
                    // Row-major pixel array: in a 210-wide matrix, module (x=5, y=2) lands at
                    // index 2*210+5 = 425, set black when the bit is on and white otherwise.
                    val pixels = IntArray(matrixWidth * matrixHeight)
                    for (y in 0 until matrixHeight) {
                        for (x in 0 until matrixWidth) {
                            pixels[y * matrixWidth + x] = if (bitMatrix[x, y]) {
                                Color.BLACK
                            } else {
                                Color.WHITE
                            }
                        }
                    }
                    Bitmap.createBitmap(matrixWidth, matrixHeight, Bitmap.Config.ARGB_8888)
                        .also {
                            it.setPixels(pixels, 0, matrixWidth, 0, 0, matrixWidth, matrixHeight)
                        }
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
            }
            bitmap?.also {
                binding.ivQrCode.setImageBitmap(it)
            }
            // Set whether or not the bitmap was built; the save check is then posted on the main
            // handler.
            qrCodeCoverLoaded.element = true
            activity.mainHandler.post(allLoadTask)
        }

        // The cover result reaches the main thread through ShareImageLoadTask, which receives
        // newsCoverLoaded and allLoadTask.
        activity.loadNewsCover(
            news,
            callback = {
                activity.mainHandler.post(ShareImageLoadTask(it, binding, news, newsCoverLoaded, activity, allLoadTask))
            }
        )

        // Source logo load from showMediaUrl; its result goes through ShareDefaultImageTask with
        // logoCoverLoaded, again posted on the main handler.
        ImageLoader.with(activity)
            .asDrawable()
            .load(news.showMediaUrl)
            .listener(
                activity.glideImageListener {
                    activity.mainHandler.post(ShareDefaultImageTask(logoCoverLoaded, it, binding, activity, allLoadTask))
                }
            ).submit()
    }

}
