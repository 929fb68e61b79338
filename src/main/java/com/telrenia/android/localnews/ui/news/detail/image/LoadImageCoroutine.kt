package com.telrenia.android.localnews.ui.news.detail.image

import android.view.View
import android.widget.ImageView
import com.telrenia.android.localnews.NewsApplication
import k7.CacheStrategy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.startup.ImageLoader

/**
 * Builds the request off the main thread; only attaching it to the view switches to Main.
 */
suspend fun ImageViewerActivity.loadImageCoroutine(imageUrl: String, activity: ImageViewerActivity, view: View) {
    val request = ImageLoader.with(NewsApplication.appHelper.activity)
        .load(imageUrl)
        .diskCacheStrategy(CacheStrategy.ALL)
        .listener(ImageLoadListener(activity))
    withContext(Dispatchers.Main){
        // Views that are not ImageViews get no image and no listener callback.
        if(view is ImageView){
            request.into(view)
        }
    }
}
