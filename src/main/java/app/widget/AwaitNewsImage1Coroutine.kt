/*
 * Loads a widget bitmap for one News item, sized 60 by 38 dp plus a 4 dp float value, all
 * converted to pixels.
 */
package app.widget

import android.content.Context
import com.blankj.utilcode.util.SizeUtils
import com.telrenia.android.localnews.model.News

internal suspend fun awaitNewsImage1(context: Context, news: News) = NewsWidgetHelper.loadNewsBitmap(context, news, SizeUtils.dp2px(60F), SizeUtils.dp2px(38F), SizeUtils.dp2px(4F).toFloat())
