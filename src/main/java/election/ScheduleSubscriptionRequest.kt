/*
 * Sends a scheduler request whose only parameter is the schedule's specialId under the key
 * topic_id.
 */
package election

import app.api.LocalNewsApi
import com.telrenia.android.localnews.model.election.ElectionSchedule

suspend fun LocalNewsApi.scheduleSubscriptionRequest(schedule: ElectionSchedule) =
    scheduler(hashMapOf("topic_id" to schedule.specialId))
