/*
 * Extension on a nullable News that returns null for a null receiver and otherwise loads its
 * bitmap at 60 by 38 dp with a 4 dp float value.
 */
package app.widget

import android.content.Context
import com.blankj.utilcode.util.SizeUtils
import com.telrenia.android.localnews.model.News

internal suspend fun News?.awaitNewsImage2(context: Context) = this?.let {
    NewsWidgetHelper.loadNewsBitmap(context, it, SizeUtils.dp2px(60F), SizeUtils.dp2px(38F),
            SizeUtils.dp2px(4F).toFloat())
}
