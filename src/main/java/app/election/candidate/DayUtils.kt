package app.election.candidate

import java.util.Calendar

/** The calendar day as one number, so that a prompt can be limited to once a day. */
object DayUtils {
    /** Today in the device's zone, as year * 1000 + day of the year. */
    fun today(): Long {
        val calendar = Calendar.getInstance()
        return calendar.get(Calendar.YEAR) * 1000L + calendar.get(Calendar.DAY_OF_YEAR)
    }
}
