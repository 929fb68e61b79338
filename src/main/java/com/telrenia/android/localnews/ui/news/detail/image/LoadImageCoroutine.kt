/*
 * Starts a Glide load of an image URL into the given view. The load caches both the source data
 * and the decoded result on disk, and reports its outcome through ImageLoadListener so the
 * download action follows it.
 */
package com.telrenia.android.localnews.ui.news.detail.image

import android.view.View
import android.widget.ImageView
import com.telrenia.android.localnews.NewsApplication
import com.bumptech.glide.load.engine.DiskCacheStrategy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.startup.ImageLoader

suspend fun ImageViewerActivity.loadImageCoroutine(imageUrl: String, activity: ImageViewerActivity, view: View) {
    val request = ImageLoader.with(activity)
        .load(imageUrl)
        .diskCacheStrategy(DiskCacheStrategy.ALL)
        .listener(ImageLoadListener(activity))
    // Glide's into must run on the main thread. A view that is not an ImageView gets no load at
    // all.
    withContext(Dispatchers.Main){
        if(view is ImageView){
            request.into(view)
        }
    }
}
