/*
 * Delivers a share image to onLoadFinish. An existing drawable is passed at once; otherwise the
 * News image URL is loaded through Glide. The callback, activity and news must all be non-null, or
 * run throws before anything is delivered.
 */
package app.share;

import android.graphics.drawable.Drawable;

import app.startup.ImageLoader;
import com.bumptech.glide.RequestBuilder;

import com.telrenia.android.localnews.model.News;
import com.telrenia.android.localnews.ui.share.ShareAppActivity;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function1;

public final class ShareImageLoadRunnable implements Runnable {
    public final Drawable drawable;
    public final Function1 onLoadFinish;
    public final ShareAppActivity activity;
    public final News news;
    public ShareImageLoadRunnable(Drawable drawable, Function1 onLoadFinish, ShareAppActivity activity, News news) { this.drawable = drawable; this.onLoadFinish = onLoadFinish; this.activity = activity; this.news = news; }
    @Override
    public final void run() {
        Drawable drawable = this.drawable;
        Function1 onDone = this.onLoadFinish;
        ShareAppActivity activity = this.activity;
        News news = this.news;
        Intrinsics.checkNotNullParameter(onDone, "$onLoadFinish");
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(news, "$news");
        // A non-null drawable skips Glide entirely, so the news image URL is not requested in that
        // case.
        if (drawable != null) {
            onDone.invoke(drawable);
        } else {
            // Only a preload is started here. The image reaches onLoadFinish later through
            // GlideImageListener, not during run().
            RequestBuilder<Drawable> request = ImageLoader.with(activity).asDrawable().load(news.getImgUrl());
            request.listener(new GlideImageListener(onDone)).preload();
        }
    }
}
