/*
 * Builds and posts one media-style notification for style 1, 2 or 3. A MediaSessionCompat is kept
 * per notification id, so a post that replaces an earlier one reuses its session. invoke activates
 * that session and fills a max-priority builder with a title for the style and a localized date
 * line that ends in an emoji. It then attaches a PendingIntent from PendingIntentFactory, cancels
 * whatever is shown under the same id and posts the new notification there. A show event is logged
 * only for posts that are not silent.
 */
package app.notify

import android.graphics.Bitmap
import android.support.v4.media.session.MediaSessionCompat
import android.text.TextUtils
import android.text.format.DateFormat
import androidx.core.app.NotificationCompat
import app.push.ContextMerger
import app.deeplink.DateHelper
import app.deeplink.UpEventUtils
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.br.R
import java.util.Calendar
import kotlinx.coroutines.CoroutineScope

class MediaStylePushCoroutine(
    private val style: Int,
    private val silent: Boolean,
    private val pushInfo: NewsNotice,
    private val largeIcon: Bitmap
) {
    /**
     * A style outside 1..3 throws NoWhenBranchMatchedException before anything is posted, but only
     * after the session for its id has already been created and activated.
     */
    suspend operator fun invoke(scope: CoroutineScope) {
        val context = NewsApplication.INSTANCE.applicationContext

        // Locking the shared map stops concurrent calls from creating two sessions for one id;
        // getOrPut builds a session only the first time an id is seen.
        val mediaSession = synchronized(sessions) {
            sessions.getOrPut(ContextMerger.getNotificationId(style)) {
                MediaSessionCompat(context, "MediaStylePush")
            }
        }
        mediaSession.isActive = true
        val builder = NotificationCompat.Builder(
            context,
            "notification_sound_vibration_max"
        )
        builder.setPriority(NotificationCompat.PRIORITY_MAX)
        builder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
        builder.setSmallIcon(R.drawable.ic_notice)
        builder.setColor(context.getColor(R.color.c5))

        builder.setLargeIcon(largeIcon)
        if (silent) {
            builder.setSilent(true)
        }

        // Styles: 1 = morning posts, 2 = today in history, 3 = top news
        val title = when (style) {
            1 ->
                context.getString(R.string.App_MediaPush_MorningPosts)
            2 ->
                context.getString(R.string.App_MediaPush_TodayInHistory)
            3 ->
                context.getString(R.string.App_MediaPush_TopNews)
            else -> throw NoWhenBranchMatchedException()
        }

        // A null or empty emoji on the notice falls back to a random one from NewsNotifier.
        val emoji = if (TextUtils.isEmpty(pushInfo.emoji)) {
            NewsNotifier.randomEmoji()
        } else {
            pushInfo.emoji
        }
        val c = Calendar.getInstance(DateHelper.locale)
        c.timeInMillis = pushInfo.timestamp
        // "MM" yields 01 to 12, so subtracting 1 gives a 0-based index into months; for example, a
        // March timestamp gives "03", then 2, then App_Mar3.
        val index = Integer.parseInt(DateFormat.format("MM", c).toString()) - 1
        val months = intArrayOf(
            R.string.App_Jan1, R.string.App_Feb2,
            R.string.App_Mar3, R.string.App_Apr4,
            R.string.App_May5, R.string.App_Jun6,
            R.string.App_Jul7, R.string.App_Aug8,
            R.string.App_Sept9, R.string.App_Oct10,
            R.string.App_Nov11, R.string.App_Dec12
        )
        var date = NewsApplication
            .INSTANCE.getString(months[index])
        // The text becomes the localized month name, then a two-digit day, a comma and a
        // four-digit year, then a space and the emoji.
        date += DateFormat.format(" dd, yyyy", c)
        date += (" " + emoji)
        builder.setGroup("media_style")
        builder.setContentTitle(title)
        builder.setContentText(date)
        val mediaStyle = androidx.media.app.NotificationCompat.MediaStyle()
        mediaStyle.setMediaSession(mediaSession.sessionToken)
        builder.setStyle(mediaStyle)
        // Styles 1 and 3 pass the same code to the intent; only style 2 differs.
        val meidaPush = when (style) {
            1 -> 30007
            2 -> 30025
            3 -> 30007
            else -> throw NoWhenBranchMatchedException()
        }
        val intent = PendingIntentFactory.newsIntent(
            context,
            ContextMerger.getNotificationId(style),
            meidaPush,
            0,
            pushInfo.news,
            ContextMerger.getFunctionName(style)
        )
        builder.setContentIntent(intent)
        val notification = builder.build()
        // cancelNotification hands back the manager used below, so the old notification under this
        // id is removed before the new one is posted under the same id.
        val notificationManagerCompat =
            NotificationHelper.cancelNotification(ContextMerger.getNotificationId(style))
        notificationManagerCompat.notify(ContextMerger.getNotificationId(style), notification)
        // Silent posts are not counted as shown.
        if (!silent) {
            UpEventUtils.logSubBehavior(
                "Sum_LocalPush_Show",
                "Function",
                ContextMerger.getFunctionName(style)
            )
        }
    }

    companion object {
        // One session per notification id, reused by every post that replaces it.
        private val sessions = HashMap<Int, MediaSessionCompat>()
    }
}
