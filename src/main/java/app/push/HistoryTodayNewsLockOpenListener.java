/*
 * Handles a click on the history-today lock-screen news item. It logs the click events, cancels a
 * notification and then opens either the news detail page or the main activity. On both paths it
 * finishes the lock activity afterwards.
 */
package app.push;

import android.view.View;

import com.telrenia.android.localnews.NewsApplication;
import com.telrenia.android.localnews.model.News;
import com.telrenia.android.localnews.model.PushConfig;
import com.telrenia.android.localnews.ui.MainActivity;
import com.telrenia.android.localnews.ui.push.HistoryTodayNewsLockActivity;

import app.deeplink.NetworkUtils;
import app.deeplink.UpEventUtils;
import app.newsdetail2.NewsDetailNavigator;
import app.notify.NotificationHelper;

import java.util.Objects;

public final class HistoryTodayNewsLockOpenListener implements View.OnClickListener {
    public final HistoryTodayNewsLockActivity activity;
    public final News news;

    @Override
    public final void onClick(View view) {
        HistoryTodayNewsLockActivity activity = this.activity;
        News news = this.news;
        // Throws before any event is logged if built with a null activity.
        Objects.requireNonNull(activity);
        UpEventUtils upEventUtils = UpEventUtils.INSTANCE;
        upEventUtils.logEvent2("Sum_HistoryTodayNews_ActivityClick");
        NewsApplication.AppHelper appHelper = NewsApplication.Companion.getAppHelper();
        upEventUtils.logBehaviorParams("Sum_Push_Click", "Function", activity.getPageSource(), "NoticeType", "7");
        upEventUtils.logSubBehaviorEvent("Sum_FCMPush_Click", "PushID", activity.getPushId());
        // This notification id is cancelled on both navigation paths, before either screen is
        // started.
        NotificationHelper.INSTANCE.cancelNotification(10008);
        boolean connected = NetworkUtils.isNetworkAvailable(activity.getApplicationContext());
        PushConfig pushConfig = activity.getPushConfig();
        // The detail page opens only when a push config exists, showDetail is 1 and the network is
        // up. For example, showDetail 1 while offline takes the main-activity branch.
        if ((pushConfig != null && pushConfig.getShowDetail() == 1) && connected) {
            NewsDetailNavigator newsDetailNavigator = NewsDetailNavigator.INSTANCE;
            activity.startActivity(newsDetailNavigator.createUpEventIntent(activity, news.getId(), news.getNewsId(), activity.getPageSource()));
        } else {
            // The keyguard is dismissed only on this path, before MainActivity starts with 23, the
            // push id and the news's push fields.
            activity.dismissKeyguard();
            activity.startActivity(MainActivity.Companion.buildFcmIntent(23, activity.getPushId(), news.getNoticeType(), news.getJumpPape(), news.getPushGroup(), news.getObjType(), news.getNewsId(), news.getResId()));
        }
        // Runs after either startActivity, so the lock screen closes on both paths.
        activity.finish();
    }

    public HistoryTodayNewsLockOpenListener(HistoryTodayNewsLockActivity activity, News news) {
        this.activity = activity;
        this.news = news;
    }
}
