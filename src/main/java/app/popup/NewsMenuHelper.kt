/*
 * Builds and shows the news toolbar menu for a detail or list screen, and turns each pick into
 * analytics events, bus events or callbacks. showNewsMenu chooses entries from the news item and
 * the screen kind. It wraps them with one click listener that closes over the item, the activity
 * and the day/night mode read at build time, then shows a ToolbarMenuPop under the anchor. Actions
 * that need the caller go through onClickLister with an int code: 1 for share on the lock screen,
 * 2 for bookmark, 4 for report on the lock screen. The popup is returned so the caller can update
 * or hide it.
 */
package app.popup

import android.app.KeyguardManager
import android.content.Context
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.br.R
import com.telrenia.android.localnews.core.eventbus.DayNightEvent
import com.telrenia.android.localnews.core.eventbus.HtmlLinkClickEvent
import com.telrenia.android.localnews.core.eventbus.HtmlLinkEnum
import eventbus.postEvent
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.network.event.NewsEvent
import com.telrenia.android.localnews.network.event.NewsInterActiveEnum
import com.telrenia.android.localnews.widget.LikeShareView
import com.tencent.mmkv.MMKV
import app.deeplink.UpEventUtils
import app.deeplink.DeviceUtils.isKeyguardLocked as isLockScreen
import app.deeplink.ViewUtils.shareNews as showShareSheet
import com.telrenia.android.localnews.ui.comment.CommentListActivity

object NewsMenuHelper {


    /**
     * Analytics label: "Lockscreen" when the keyguard is locked, otherwise "UnlockScreen".
     */
    fun getScreenLockState(): String = if (
        (NewsApplication.getContext()
            .getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager).isKeyguardLocked
    ) "Lockscreen" else "UnlockScreen"

    fun showNewsMenu(
        news: News?,
        fragmentActivity: AppCompatActivity?,
        isDetail: Boolean,
        anchorInfo: View?,
        onClickLister: (type: Int) -> Unit
    ): ToolbarMenuPop? {
        // Returns null without logging or showing anything if any input is missing or the activity
        // is finishing.
        if (news == null) return null
        if (fragmentActivity == null) return null
        if (anchorInfo == null) return null
        if (fragmentActivity.isFinishing) return null
        UpEventUtils.logBehaviorParamsEvent(
            "Sum_NewsDetail_Menu_Click",
            "From",
            getScreenLockState()
        )
        // Read once; the day/night handler below logs and toggles relative to this value, not the
        // mode at click time.
        val isDayNightMode = NewsApplication.isDayNightMode()
        val isMultPosts = news.isNewsPostDiscuss
        val linkUrlEmpty = news.linkUrlEmpty()
        val menus = arrayListOf<ToolbarPopMenu>()
        // Detail order is browser, share, bookmark, day/night, report. Browser needs a single-post
        // item with a link, and share needs canShare. For example, a multi-post item that cannot
        // be shared yields bookmark, day/night and report.
        if (isDetail) {
            if (!isMultPosts && !linkUrlEmpty) menus.add(
                ToolbarPopMenu(
                    fragmentActivity.getString(R.string.App_Open_browser),
                    R.drawable.icon_browser,
                    ToolbarPopMenuType.MENU_BROWSER
                )
            )
            if (news.canShare()) menus.add(
                ToolbarPopMenu(
                    fragmentActivity.getString(R.string.App_Share1), R.drawable.ic_share,
                    ToolbarPopMenuType.MENU_SHARE,
                )
            )
            menus.add(
                ToolbarPopMenu(
                    fragmentActivity.getString(R.string.App_Favor),
                    R.drawable.icon_collection_line,
                    ToolbarPopMenuType.MENU_BOOK_MARK
                )
            )
            // When the mode is on, the entry uses the App_Menu_Day label and day icon; otherwise
            // it uses App_Menu_DayNight with the sleep icon.
            if (NewsApplication.isDayNightMode()) {
                menus.add(
                    ToolbarPopMenu(
                        fragmentActivity.getString(R.string.App_Menu_Day), R.drawable.icon_day,
                        ToolbarPopMenuType.MENU_DAY_NIGHT
                    )
                )
            } else {
                menus.add(
                    ToolbarPopMenu(
                        fragmentActivity.getString(R.string.App_Menu_DayNight),
                        R.drawable.icon_sleep,
                        ToolbarPopMenuType.MENU_DAY_NIGHT
                    )
                )
            }
            menus.add(
                ToolbarPopMenu(
                    fragmentActivity.getString(R.string.App_Menu_Report),
                    R.drawable.ic_fake_news,
                    ToolbarPopMenuType.MENU_REPORT
                )
            )

        } else {
            // List screens get at most two entries: browser under the same condition as on detail,
            // and share without the canShare check.
            if (!isMultPosts && !linkUrlEmpty) menus.add(
                ToolbarPopMenu(
                    fragmentActivity.getString(R.string.App_Open_browser),
                    R.drawable.icon_browser,
                    ToolbarPopMenuType.MENU_BROWSER
                )
            )
            menus.add(
                ToolbarPopMenu(
                    fragmentActivity.getString(R.string.App_Share1), R.drawable.ic_share,
                    ToolbarPopMenuType.MENU_SHARE,
                )
            )
        }
        // Runs on each pick and sees the same news object the caller passed in, which the share
        // branch mutates.
        val listener = ToolbarMenuPop.OnMenuClickListener {
            if (fragmentActivity.isFinishing) return@OnMenuClickListener
            if (fragmentActivity == null) return@OnMenuClickListener
            when (it) {
                ToolbarPopMenuType.MENU_BROWSER -> {
                    UpEventUtils.logEvent2("Sum_NewsDetail_Menu_Browser_Click")
                    postEvent(
                        isSticky = false,
                        event = HtmlLinkClickEvent(news.linkUrl, news.newsId, HtmlLinkEnum.Browser)
                    )
                }

                ToolbarPopMenuType.MENU_SHARE -> {
                    // Mutates the passed item before LikeShareView refreshes it; a shareCount of 7
                    // becomes 8.
                    news.shareCount.plus(1).let { news.shareCount = it }
                    LikeShareView.helper.updateLikeShare(news, false)
                    if (isLockScreen(NewsApplication.getContext()))
                        UpEventUtils.logBehaviorParamsEvent(
                            "UnlockScreen_NewsDetail_Click",
                            "From",
                            "Function_Share"
                        )
                    UpEventUtils.logEvent2("Sum_NewsDetail_Menu_Share_Click")
                    UpEventUtils.logMultiParamsEvent(
                        "Share_Click",
                        "Loction",
                        "NewsDetails_Menu",
                        "NewsID",
                        news.newsId.toString(),
                        "KeyWord",
                        news.reportKeyword
                    )
                    NewsEvent.onNewsEvent(news, NewsInterActiveEnum.ActionShare)
                    // On the lock screen the share sheet is not opened; code 1 hands the share to
                    // the caller instead.
                    if (isLockScreen(fragmentActivity)) {
                        onClickLister(1)
                    } else {
                        showShareSheet(fragmentActivity, news)
                    }
                }

                ToolbarPopMenuType.MENU_BOOK_MARK -> {
                    onClickLister(2)
                }

                ToolbarPopMenuType.MENU_DAY_NIGHT -> {
                    //切换白天、夜间模式
                    if (!isDayNightMode) {
                        val keyState = getScreenLockState()
                        UpEventUtils.logMultiParamsEvent(
                            "Me_DarkMode_Open_Click",
                            "From",
                            "NewsDetails",
                            "State",
                            keyState
                        )
                    } else {
                        val keyState = getScreenLockState()
                        UpEventUtils.logMultiParamsEvent(
                            "Me_DarkMode_Close_Click",
                            "From",
                            "NewsDetails",
                            "State",
                            keyState
                        )
                    }
                    // Stores the inverted mode under DAY_NIGHT_MODE; a failing write is swallowed
                    // and the event is still posted. Example: a captured true writes false and
                    // posts DayNightEvent(false, false).
                    val dayNightMode = !isDayNightMode
                    try {
                        MMKV.defaultMMKV().encode("DAY_NIGHT_MODE", dayNightMode)
                    } catch (e: Exception) {
                        e.toString()
                    }
                    try {
                        val dayNightEvent = DayNightEvent(!isDayNightMode, false)
                        postEvent(isSticky = false, event = dayNightEvent)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                ToolbarPopMenuType.MENU_REPORT -> {
                    //上报坏新闻
                    if ((NewsApplication.getContext()
                            .getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager).isKeyguardLocked
                    ) {
                        //锁屏页上报坏新闻
                        UpEventUtils.logBehaviorParamsEvent(
                            "UnlockScreen_NewsDetail_Click",
                            "From",
                            "report"
                        )
                        onClickLister(4)
                    } else {
                        CommentListActivity.start(fragmentActivity, news.objType, news.newsId, false)
                    }

                }

                else -> {}
            }
        }
        val popMenu = ToolbarMenuPop(
            activity = fragmentActivity,
            menus = menus,
            listener = listener
        )
        // The popup is returned even when the activity is finishing or destroyed and it was never
        // shown.
        if (!fragmentActivity.isFinishing && !fragmentActivity.isDestroyed) {
            popMenu.showAnchoredTo(anchorView = anchorInfo)
        }
        return popMenu
    }
}
