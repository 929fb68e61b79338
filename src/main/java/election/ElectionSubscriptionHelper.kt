/*
 * Runs the election reminder cycle. Schedules are stored in NewsDb with start times in epoch
 * seconds, and an exact alarm is set for 08:00 on the day of the next stored schedule. On a screen
 * event, today's schedule is shown as a custom notification if the device is locked, and that
 * day's rows are then removed. Times move between seconds (DAO queries, schedule fields) and
 * milliseconds (Calendar, DateHelper, AlarmManager) by multiplying or dividing by 1000 at each
 * call. Cancelling a subscription deletes its calendar event and row, posts an
 * ElectionSubscriptionEvent and recomputes the alarm. The shared state is the lazily built
 * database and lastPromptTime, which the permission callbacks write.
 */
package election

import android.Manifest
import android.app.AlarmManager
import android.app.KeyguardManager
import android.app.Notification
import android.app.PendingIntent
import android.content.ContentUris
import android.content.Context
import android.content.Intent
import android.os.Build
import android.provider.CalendarContract
import android.widget.RemoteViews

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat

import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.br.R
import com.telrenia.android.localnews.core.eventbus.ElectionSubscriptionEvent
import com.telrenia.android.localnews.db.NewsDb
import eventbus.EventBusHolder
import com.telrenia.android.localnews.model.election.ElectionSchedule
import com.telrenia.android.localnews.receiver.ElectionScheduleAlarmReceiver
import com.telrenia.android.localnews.receiver.NotificationActionReceiver
import com.optimobi.ads.admanager.log.ThrowableLogHelper
import com.tencent.mmkv.MMKV

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import json.getGson

import app.notify.PendingIntentFactory

import com.hjq.permissions.XXPermissions

import app.fcm.NoticeManager

import app.deeplink.CoroutineScopes
import app.deeplink.DateHelper
import app.deeplink.DeviceUtils
import app.deeplink.NotificationColorHelper
import app.deeplink.NotificationSoundSettings
import app.deeplink.PermissionHelper
import app.deeplink.UpEventUtils

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

object ElectionSubscriptionHelper {
    /**
     * -1 means no prompt recorded yet; the permission callbacks set it to DayUtils.today() once the
     * user gets through.
     */
    var lastPromptTime: Long = -1L

    /**
     * NewsDbProvider builds this on the first getDatabase call. The default synchronized lazy runs
     * the provider once, even when several ioScope coroutines reach it together.
     */
    private val newsDb: NewsDb by lazy(NewsDbProvider)

    /**
     * Asks for calendar read and write together; ElectionCalendarWriter gets the result with this
     * schedule.
     */
    fun requestCalendarPermission(context: Context, schedule: ElectionSchedule) {
        val requester = XXPermissions.with(context)
        requester.permission(
            Manifest.permission.WRITE_CALENDAR,
            Manifest.permission.READ_CALENDAR
        )
        requester.request(ElectionCalendarWriter(context, schedule))
    }

    /**
     * The insert runs on Dispatchers.IO, so callers may suspend here from the main thread.
     */
    suspend fun saveElectionSchedule(schedule: ElectionSchedule) {
        withContext(Dispatchers.IO) {
            getDatabase().getPlaceDao().insertSchedule(schedule)
        }
    }

    /**
     * Passes local midnight of today, in epoch seconds, to getSchedules and picks from the result
     * with selectUpcomingSchedule. A call at 15:20 passes today's 00:00:00.000 divided by 1000.
     */
    private suspend fun getNextElectionSchedule(): ElectionSchedule? {
        //获取当前时间
        val calendar = Calendar.getInstance()
        // 设置时间为00:00:00
        calendar.set(Calendar.HOUR_OF_DAY, 0)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
        // 获取时分秒清零后的时间戳
        val startOfDayMillis = calendar.timeInMillis
        val dao = getDatabase().getPlaceDao()
        val schedules = dao.getSchedules(startOfDayMillis / 1000)
        return selectUpcomingSchedule(schedules)
    }

    //选择接下来的预约
    fun selectUpcomingSchedule(schedules: List<ElectionSchedule>): ElectionSchedule? {
        // The day of the first list element sets the target day, so the result depends on the
        // DAO's ordering. The filter always keeps that first element, so null comes only from an
        // empty list. Example: if the first row starts at 09:00 with insertTime 80 and that day
        // also has rows with insertTime 50 and 20, the row with 20 is returned and rows of other
        // days are ignored.
        if (schedules.isNotEmpty()) {
            val nextDayTime = schedules.first().startTime * 1000L
            //筛选当天的选举信息
            val filteredList = schedules.filter {
                DateHelper.isSameDay(it.startTime * 1000L, nextDayTime)
            }
            return if (filteredList.isNotEmpty()) {
                filteredList.minBy { it.insertTime }
            } else {
                null
            }
        }
        return null
    }

    /** On a screen event: shows today's subscribed schedule, off the caller's thread. */
    fun doElectionPushCheck() {
        CoroutineScopes.ioScope.launch { checkTodayHasAlarm() }
    }

    suspend fun checkTodayHasAlarm() {
        // 判断当前时间是否在 8:00 之后，且在 24:00 之前
        val hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY)
        // Hours 8 through 23 pass, so the check runs from 08:00 to 23:59 local time; at 07:59 the
        // hour is 7 and nothing happens.
        if (hour !in 8..23) {
            return
        }

        val schedule = getTodayElectionSchedule() ?: return
        // getTodayElectionSchedule already limits rows to today's range; this repeats the check on
        // the chosen row before anything is shown.
        if (!DateHelper.isToday(schedule.startTime * 1000L)) {
            return
        }
        showNotificationIfLocked(schedule)
        // The day's rows are deleted whether or not the screen was locked, so a check while
        // unlocked still removes them without showing anything.
        deleteSchedulesOfDay(schedule.startTime)
    }

    /**
     * The argument is in epoch seconds, as the code multiplies it by 1000. Its local day is
     * converted back to seconds for the DAO, so a start at 10:00 deletes rows from 00:00:00
     * through 23:59:59 of that day.
     */
    suspend fun deleteSchedulesOfDay(startMillis: Long) {
        val (dayStart, dayEnd) = getDayRangeMillis(startMillis * 1000L)
        getDatabase().getPlaceDao().deleteSchedules(dayStart / 1000L, dayEnd / 1000L)
    }

    /**
     * Returns the first and last millisecond of the local day containing timeInMillis; for
     * example, 14:30:12 gives that day's 00:00:00.000 and 23:59:59.999. Adding a calendar day
     * rather than 86,400,000 ms keeps the end right on days with a daylight-saving shift.
     */
    fun getDayRangeMillis(timeInMillis: Long): Pair<Long, Long> {
        val calendar = Calendar.getInstance()
        // 设置为当前时间
        calendar.timeInMillis = timeInMillis
        // 清零时分秒，得到当天 0 点
        calendar.set(Calendar.HOUR_OF_DAY, 0)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
        // 获取 0 点的毫秒
        val dayStart = calendar.timeInMillis
        // 加一天得到明天 0 点
        calendar.add(Calendar.DAY_OF_MONTH, 1)
        // 减 1 毫秒可以得到今天的 23:59:59.999
        val dayEnd = calendar.timeInMillis - 1
        return Pair(dayStart, dayEnd)
    }

    suspend fun getTodayElectionSchedule(): ElectionSchedule? {
        // The range is the current local day, so rows of later days never come back; the same
        // first-row-day and lowest-insertTime choice is then applied.
        val (dayStart, dayEnd) = getDayRangeMillis(System.currentTimeMillis())
        val dao = getDatabase().getPlaceDao()
        val schedules = dao.getSchedulesInRange(dayStart / 1000L, dayEnd / 1000L)
        return selectUpcomingSchedule(schedules)
    }

    fun setNextAlarm() {
        CoroutineScopes.ioScope.launch {
            val context = NewsApplication.get()
            // Without permission to schedule exact alarms, no alarm is set or changed.
            if (!PermissionHelper.canScheduleExactAlarm(context)) {
                return@launch
            }
            val schedule = getNextElectionSchedule()
            // When no schedule is returned nothing is set, and an alarm set earlier is left in
            // place.
            if (schedule != null) {
                // 设置定时提醒，当天 8 点触发
                val startTime = schedule.startTime * 1000L
                val calendar = Calendar.getInstance()
                calendar.timeInMillis = startTime
                // This targets 08:00 on the schedule's local day. If that moment has passed, as
                // for a schedule today worked out at 10:00, AlarmManager delivers the alarm right
                // away.
                calendar.set(Calendar.HOUR_OF_DAY, 8)
                calendar.set(Calendar.MINUTE, 0)
                calendar.set(Calendar.SECOND, 0)
                calendar.set(Calendar.MILLISECOND, 0)
                val timeMillis = calendar.timeInMillis
                val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
                val intent = Intent(context, ElectionScheduleAlarmReceiver::class.java)
                intent.putExtra("ex_election_schedule_id", schedule.id)
                // The fixed request code and receiver give every call the same PendingIntent, so a
                // new alarm replaces the previous one instead of adding to it, and
                // FLAG_UPDATE_CURRENT puts the latest schedule id in the extra. Android 12 and
                // later require an explicit mutability flag, hence FLAG_IMMUTABLE there.
                val pendingIntent = PendingIntent.getBroadcast(
                    context,
                    105471,
                    intent,
                    PendingIntent.FLAG_UPDATE_CURRENT or if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_IMMUTABLE else 0
                )
                // Fires at the exact time and wakes the device, even in Doze.
                alarmManager.setExactAndAllowWhileIdle(
                    AlarmManager.RTC_WAKEUP,
                    timeMillis,
                    pendingIntent
                )
                val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                val timeStr = format.format(Date(timeMillis))
            }
        }
    }

    /**
     * Ends the reminder of a subscribed schedule: its calendar event and stored row go, listeners
     * hear of it, and the alarm moves to the next subscribed schedule.
     */
    fun cancelElectionNotification(schedule: ElectionSchedule, context: Context) {
        // This is set on the caller's object before the coroutine starts, so the object reads as
        // unsubscribed at once while the deletions follow in the background.
        schedule.isSubscription = false
        CoroutineScopes.ioScope.launch {
            // A positive systemCalendarId marks an event written to the system calendar. A
            // SecurityException, as when calendar access has been revoked, is swallowed so the row
            // is still deleted.
            if (schedule.systemCalendarId > 0) {
                try {
                    context.contentResolver.delete(
                        ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, schedule.systemCalendarId), null, null
                    )
                } catch (e: SecurityException) {
                    e.toString()
                }
            }
            getDatabase().electionScheduleDao().deleteScheduleById(schedule.id)
            // If EventBusHolder.get() returns null, the post is skipped without error.
            EventBusHolder.get()?.channel(false)?.post(
                ElectionSubscriptionEvent::class.java.name,
                ElectionSubscriptionEvent(schedule.id, false)
            )
            // Called after the row deletion, so the next alarm is worked out from the rows that
            // remain; setNextAlarm launches its own coroutine.
            setNextAlarm()
        }
    }

    /** Subscribes: stores the schedule, tells listeners and sets the next alarm. */
    fun sendElectionNotification(schedule: ElectionSchedule) {
        CoroutineScopes.ioScope.launch {
            showSubscriptionDialogCoroutine(schedule)
        }
    }

    fun showNotificationIfLocked(schedule: ElectionSchedule) {
        val keyguardManager =
            NewsApplication.get().getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
        // 仅在锁屏状态下显示通知
        val isScreenLocked = (keyguardManager).isKeyguardLocked
        // When the device is unlocked, nothing is posted.
        if (isScreenLocked) {
            showNotification(schedule)
        }
    }

    fun showNotification(schedule: ElectionSchedule) {
        val mNotificationManagerCompat: NotificationManagerCompat =
            NotificationManagerCompat.from(NewsApplication.get())
        val context = NewsApplication.get()
        // Any Throwable while building the views or notification is logged, and the method returns
        // without posting or logging the show event.
        val notification: Notification? = try {
            val closeIntent = Intent(context, NotificationActionReceiver::class.java)
            // Carries 10009, the same id the notification is posted under below.
            closeIntent.putExtra("notification_id", 10009)
            val sdkInt = Build.VERSION.SDK_INT
            val closePendingIntent = PendingIntent.getBroadcast(
                context,
                0,
                closeIntent,
                (if (sdkInt >= Build.VERSION_CODES.S) PendingIntent.FLAG_IMMUTABLE else 0) or PendingIntent.FLAG_UPDATE_CURRENT
            )
            // The month name resource for the start time followed by scheduleDay, shared by all
            // three views.
            val timeText =
                context.getString(DateHelper.getMonthRes(schedule.startTime * 1000L)) + " " + schedule.scheduleDay
            // An empty desc selects the layout without a description area, and tv_news_content is
            // then left unset in every view.
            val bigLayoutId = if (schedule.desc.isEmpty()) {
                R.layout.layout_election_subscription_notification_no_des
            } else {
                R.layout.layout_election_subscription_notification
            }
            // 不支持完整样式时收起状态使用简化布局
            val contentLayoutId = if (sdkInt >= Build.VERSION_CODES.Q && !DeviceUtils.useSimpleNotification()) {
                bigLayoutId
            } else {
                R.layout.layout_election_subscription_notification_64
            }
            val contentView = RemoteViews(context.packageName, contentLayoutId)
            contentView.setImageViewResource(R.id.iv_notify_icon, R.drawable.ic_notice)
            contentView.setTextViewText(R.id.tv_push_title, context.getString(R.string.App_Election_Alert_Title))
            contentView.setTextViewText(R.id.tv_time, timeText)
            contentView.setTextViewText(R.id.tv_news_title, schedule.title)
            // Open and close buttons and the description are wired only when the collapsed view
            // uses the full layout; the compact 64 layout gets just icon, title, time and
            // headline.
            if (sdkInt >= Build.VERSION_CODES.Q && !DeviceUtils.useSimpleNotification()) {
                contentView.setOnClickPendingIntent(
                    R.id.tv_open,
                    PendingIntentFactory.electionPendingIntent(context, schedule)
                )
                contentView.setOnClickPendingIntent(R.id.tv_close, closePendingIntent)
                if (schedule.desc.isNotEmpty()) {
                    contentView.setTextViewText(R.id.tv_news_content, schedule.desc)
                }
            }
            val bigView = RemoteViews(context.packageName, bigLayoutId)
            bigView.setImageViewResource(R.id.iv_notify_icon, R.drawable.ic_notice)
            bigView.setTextViewText(R.id.tv_push_title, context.getString(R.string.App_Election_Alert_Title))
            bigView.setTextViewText(R.id.tv_time, timeText)
            bigView.setTextViewText(R.id.tv_news_title, schedule.title)
            if (schedule.desc.isNotEmpty()) {
                bigView.setTextViewText(R.id.tv_news_content, schedule.desc)
            }
            bigView.setOnClickPendingIntent(
                R.id.tv_open,
                PendingIntentFactory.electionPendingIntent(context, schedule)
            )
            bigView.setOnClickPendingIntent(R.id.tv_close, closePendingIntent)
            // On Android 12 and later, the 48 layout becomes the heads-up and collapsed view and
            // contentView goes unused. A failure while filling it is printed, and the view is
            // still used.
            val smallView: RemoteViews? = if (sdkInt >= Build.VERSION_CODES.S) {
                val view = RemoteViews(context.packageName, R.layout.layout_election_subscription_notification_48)
                try {
                    view.setTextViewText(R.id.tv_push_title, context.getString(R.string.App_Election_Alert_Title))
                    view.setTextViewText(R.id.tv_time, timeText)
                    view.setTextViewText(R.id.tv_news_title, schedule.title)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                view
            } else {
                null
            }
            // Only the two title texts of contentView are recoloured, while bigView also recolours
            // the description.
            if (NotificationColorHelper.isEnabled()) {
                val contentColors = NotificationColorHelper.getInstance(context)
                contentView.setTextColor(R.id.tv_push_title, contentColors.textColor)
                contentView.setTextColor(R.id.tv_news_title, contentColors.textColor)
                val bigColors = NotificationColorHelper.getInstance(context)
                bigView.setTextColor(R.id.tv_push_title, bigColors.textColor)
                bigView.setTextColor(R.id.tv_news_title, bigColors.textColor)
                bigView.setTextColor(R.id.tv_news_content, bigColors.textColor)
            }
            NotificationCompat.Builder(context, "notification_sound_vibration_max").apply {
                setSmallIcon(R.drawable.ic_notice)
                setColor(context.getColor(R.color.c5))
                // When muted, the notification is posted without sound or vibration, whatever the
                // channel allows.
                if (NotificationSoundSettings.isMuted()) {
                    setSilent(true)
                }
                setAutoCancel(true)
                // The current time gives each post its own group, so it is not bundled with other
                // pushes.
                setGroup("push_" + System.currentTimeMillis())
                setContentTitle(schedule.title)
                setContentText(schedule.title)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && smallView != null) {
                    setCustomHeadsUpContentView(smallView)
                    setCustomContentView(smallView)
                    setCustomBigContentView(bigView)
                } else {
                    setCustomHeadsUpContentView(contentView)
                    setCustomContentView(contentView)
                    setCustomBigContentView(bigView)
                }
                setContentIntent(PendingIntentFactory.electionPendingIntent(context, schedule))
            }.build()
        } catch (e: Throwable) {
            ThrowableLogHelper.exception(e)
            null
        }
        if (notification == null) {
            return
        }
        // Logged only once the notification was built, just before it is posted.
        UpEventUtils.logSubBehaviorEvent(
            "Sum_LocalPush_Show",
            "Function",
            "ElectionAlarm"
        )
        //存储选举提醒
        try {
            // The schedule is kept as JSON under election_subscription_info. A failure to
            // serialise or write is ignored, and posting continues.
            MMKV.defaultMMKV()
            val infoJson = getGson().toJson(schedule)
            try {
                MMKV.defaultMMKV().encode(
                    "election_subscription_info",
                    infoJson
                )
            } catch (e: Exception) {
                e.toString()
            }
        } catch (e: Exception) {
            e.toString()
        }
        // Because the id is fixed at 10009, a new election notification replaces any earlier one
        // still showing.
        NoticeManager.cancelExcessNotices()
        mNotificationManagerCompat.notify(10009, notification)
    }

    /**
     * Returns the lazily built database; the first call on any thread triggers NewsDb.getInstance.
     */
    fun getDatabase(): NewsDb {
        return newsDb
    }
}
