package app.meltevan

import android.content.Context
import com.google.gson.internal.h_2
import com.telrenia.android.localnews.model.News

/**
 * A null receiver returns null without loading; otherwise this matches awaitNewsImage1.
 */
private suspend fun News?.awaitNewsImage2(context: Context) = this?.let {
    NewsMelteVanHelper.loadNewsImage(context, it, h_2.a(60F), h_2.a(38F),
            h_2.a(4F).toFloat())
}
