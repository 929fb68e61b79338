/*
 * Provides date helpers for formatting timestamps, resolving month name resources and counting
 * calendar days from a past moment up to the end of today. The install time is resolved lazily and
 * cached in memory. It is read from MMKV key "appfirstinstalltime", or, when that gives 0, from
 * the package's first install time, which is then written back to MMKV. permissionGuideDays uses
 * the same read-or-store pattern with its own key. Every Calendar built with `locale` switches
 * between Japanese and English on the APP_COUNTRY build setting.
 */
package app.deeplink

import android.content.Context
import android.content.pm.PackageManager
import android.text.format.DateFormat
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.br.BuildConfig
import com.telrenia.android.localnews.br.R
import com.tencent.mmkv.MMKV
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

object DateHelper {
    /**
     * Cached install time; null or 0 means it has not been resolved yet.
     */
    private var installTime: Long? = null

    /**
     * Ordered Sunday first, matching Calendar.DAY_OF_WEEK (1 = Sunday), so DAY_OF_WEEK - 1 is the
     * index.
     */
    val weekdayNames = arrayOf(R.string.App_Sun, R.string.App_Mon, R.string.App_Tues, R.string.App_Wed, R.string.App_Thur, R.string.App_Fri, R.string.App_Sat)
    /**
     * Indexed 0..11 by month; getMonthRes maps a timestamp into this array.
     */
    val monthNames = arrayOf(R.string.App_Jan, R.string.App_Feb, R.string.App_Mar, R.string.App_Apr, R.string.App_May, R.string.App_Jun, R.string.App_Jul, R.string.App_Aug, R.string.App_Sept, R.string.App_Oct, R.string.App_Nov, R.string.App_Dec)

    /**
     * Same day count as daysSince, measured from the install time.
     */
    fun daysSinceInstall(): Int {
        val installTime = getInstallTime()
        val currentDay = Calendar.getInstance().apply {
            time = Date()
            set(Calendar.HOUR_OF_DAY, 23)
            set(Calendar.MINUTE, 59)
            set(Calendar.SECOND, 59)
        }
        // The end of today (23:59:59, milliseconds kept) minus the install time, in whole days,
        // plus 1. Installed this morning gives 0 + 1 = 1; installed yesterday at noon gives about
        // 1.5 days, so 1 + 1 = 2.
        val days = ((currentDay.timeInMillis - installTime) / (24 * 60 * 60 * 1000)).toInt() + 1
        return days
    }

    // 安装时间：内存缓存 -> MMKV -> PackageInfo.firstInstallTime
    fun getInstallTime(): Long {
        // Only null or 0 triggers a lookup, so a cached -1 from a failed package lookup is
        // returned on later calls without another lookup.
        if (null == installTime || 0L == installTime) {
            val context = NewsApplication.appHelper.getInstance().applicationContext
            val mmkvInstallTime =
                try {
                    MMKV.defaultMMKV().decodeLong("appfirstinstalltime")
                } catch (e: Exception) {
                    e.toString()
                    0L
                }
            // A 0 from MMKV covers both a missing key and a failed read; either falls back to the
            // package manager.
            if (0L == mmkvInstallTime) {
                installTime =
                    try {
                        context.packageManager.getPackageInfo(context.packageName, 0).firstInstallTime
                    } catch (e: PackageManager.NameNotFoundException) {
                        e.printStackTrace()
                        -1L
                    } catch (e: Throwable) {
                        e.printStackTrace()
                        -1L
                    }
                if (installTime != null) {
                    val tempInstallTime = installTime!!
                    try {
                        // Persisting the value lets later process starts take it from MMKV rather
                        // than the package manager.
                        MMKV.defaultMMKV().encode("appfirstinstalltime", tempInstallTime)
                    } catch (e: Exception) {
                        e.toString()
                    }
                }
            } else {
                installTime = mmkvInstallTime
            }
        }
        return installTime!!
    }

    fun formatDate(time: Long): String {
        // Numeric day-month-year, e.g. "05-03-2024".
        val calendar = Calendar.getInstance(locale)
        calendar.timeInMillis = time
        return DateFormat.format("dd-MM-yyyy", calendar).toString()
    }

    fun formatDateTime(time: Long): String {
        val calendar = Calendar.getInstance(locale)
        calendar.timeInMillis = time
        // HH is the 24-hour field, so 13:05 and 01:05 print differently.
        return DateFormat.format("yyyy-MM-dd HH:mm:ss", calendar).toString()
    }

    fun formatDayOfMonth(time: Long): String {
        val calendar = Calendar.getInstance(locale)
        calendar.timeInMillis = time
        val day = DateFormat.format("dd", calendar).toString()
        // A leading zero is dropped: "05" becomes "5", while "10" and "20" do not start with "0"
        // and are returned unchanged.
        return if (day.startsWith("0")) day.replace("0", "") else day
    }

    fun formatMonthDay(
        context: Context,
        time: Long,
    ): String {
        // Builds "<month name> <day>", e.g. "Mar 5" when the month resource reads "Mar"; on the JP
        // build the App_Sun string is appended.
        var result: String = context.resources.getString(getMonthRes(time))
        result += " "
        result += formatDayOfMonth(time)
        if (BuildConfig.APP_COUNTRY == "JP") {
            result += context.getString(R.string.App_Sun)
        }
        return result
    }

    val locale: Locale
        get() = if (BuildConfig.APP_COUNTRY == "JP") Locale.JAPANESE else Locale.ENGLISH

    fun getMonthRes(time: Long): Int {
        val calendar = Calendar.getInstance(locale)
        calendar.timeInMillis = time
        // "MM" yields "01".."12"; March gives "03", which parses to 3, so index 2 returns App_Mar.
        return monthNames[Integer.parseInt(DateFormat.format("MM", calendar).toString()) - 1]
    }

    /**
     * Counts calendar days inclusively: any moment earlier today returns 1.
     */
    fun daysSince(time: Long): Int {
        val currentDay = Calendar.getInstance().apply {
            this.time = Date()
            set(Calendar.HOUR_OF_DAY, 23)
            set(Calendar.MINUTE, 59)
            set(Calendar.SECOND, 59)
        }

        return (((currentDay.timeInMillis - time) / (24 * 60 * 60 * 1000)) + 1).toInt()
    }

    /**
     * The first call stores the current time under its own MMKV key and returns 1; later calls
     * count from that stored time.
     */
    fun permissionGuideDays(): Int {
        var time =
            try {
                MMKV.defaultMMKV().decodeLong("permission_guide_first_day")
            } catch (e: Exception) {
                e.toString()
                0L
            }
        if (time == 0L) {
            time = System.currentTimeMillis()
            try {
                MMKV.defaultMMKV().encode("permission_guide_first_day", time)
            } catch (e: Exception) {
                e.toString()
            }
        }
        return daysSince(time)
    }

    fun formatDateLocal(time: Long): String {
        // Unlike formatDate, this takes SimpleDateFormat's default locale instead of `locale`.
        val format = SimpleDateFormat("dd-MM-yyyy")

        // 设置时区为当前时区
        format.timeZone = TimeZone.getDefault()

        // 格式化时间
        return format.format(time)
    }

    fun secondsSinceMidnight(): Long {
        val currentTimestamp = System.currentTimeMillis()
        val sdf = SimpleDateFormat("yyyy-MM-dd")
        // Formatting to "yyyy-MM-dd" and parsing back drops the time of day, giving local midnight
        // of today.
        val midnightTimestamp = sdf.parse(sdf.format(currentTimestamp))!!.time
        val secondsSinceMidnight = (currentTimestamp - midnightTimestamp) / 1000
        // The modulo keeps the result below 86400.
        return secondsSinceMidnight % (24 * 3600)
    }

    fun isSameDay(
        timestamp1: Long,
        timestamp2: Long,
    ): Boolean {
        // Days are compared by year and day-of-year in the default time zone, so 23:59 and 00:01
        // the next day are different days.
        val calendar1 = Calendar.getInstance().apply { timeInMillis = timestamp1 }
        val calendar2 = Calendar.getInstance().apply { timeInMillis = timestamp2 }

        return calendar1.get(Calendar.YEAR) == calendar2.get(Calendar.YEAR) &&
            calendar1.get(Calendar.DAY_OF_YEAR) == calendar2.get(Calendar.DAY_OF_YEAR)
    }

    fun isToday(timestamp: Long): Boolean {
        val todayCalendar = Calendar.getInstance()
        val timestampCalendar = Calendar.getInstance().apply { timeInMillis = timestamp }

        // Same check as isSameDay with the current time as the first timestamp.
        return todayCalendar.get(Calendar.YEAR) == timestampCalendar.get(Calendar.YEAR) &&
            todayCalendar.get(Calendar.DAY_OF_YEAR) == timestampCalendar.get(Calendar.DAY_OF_YEAR)
    }
}
