/*
 * Declares suspend reads, inserts and deletes of ElectionSchedule rows, selected by Int id or by
 * Long start and end times; getSchedule has a nullable result.
 */
package app.news.db

import com.telrenia.android.localnews.model.election.ElectionSchedule

interface ElectionScheduleDao {
    suspend fun getSchedules(startTime: Long): List<ElectionSchedule>

    suspend fun getSchedule(id: Int): ElectionSchedule?

    suspend fun insertSchedule(schedule: ElectionSchedule)

    suspend fun deleteSchedules(startTime: Long, endTime: Long)

    suspend fun deleteScheduleById(id: Int)

    suspend fun getSchedulesInRange(startTime: Long, endTime: Long): List<ElectionSchedule>

    suspend fun deleteSchedulesBefore(time: Long)
}
