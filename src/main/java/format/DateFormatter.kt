package format

import android.content.Context
import android.text.format.DateUtils
import java.util.Locale

/** Counts and times as the lists show them. */
object DateFormatter {
    /** 999 stays 999; 1200 is "1.2K"; 3400000 is "3.4M". */
    @JvmStatic
    fun formatCount(count: Number?): String {
        val n = count?.toLong() ?: 0L
        return when {
            n < 1_000 -> n.toString()
            n < 999_950 -> short(n / 1_000.0) + "K"
            else -> short(n / 1_000_000.0) + "M"
        }
    }

    private fun short(value: Double): String =
        String.format(Locale.US, "%.1f", value).removeSuffix(".0")

    /** The time relative to now ("5 minutes ago"); a time in seconds is taken as such. */
    @JvmStatic
    fun formatTime(context: Context, time: Long): String {
        val millis = if (time in 1 until 100_000_000_000L) time * 1000 else time
        return DateUtils.getRelativeTimeSpanString(millis, System.currentTimeMillis(), DateUtils.MINUTE_IN_MILLIS).toString()
    }

    @JvmStatic
    fun format(context: Context, time: Long): String = formatTime(context, time)
}
