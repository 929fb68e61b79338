package app.meltevan

import android.content.Context
import com.google.gson.internal.h_2
import com.telrenia.android.localnews.model.News

/**
 * Loads the news image with sizes 60, 38 and corner value 4.
 */
private suspend fun awaitNewsImage1(context: Context, news: News) = NewsMelteVanHelper.loadNewsImage(context, news, h_2.a(60F), h_2.a(38F), h_2.a(4F).toFloat())
