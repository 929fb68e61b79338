/*
 * Shows an election schedule card and handles its alarm button, which subscribes to or cancels a
 * reminder for the schedule last assigned to the holder. The init block applies optional theme
 * card colors and wires the button once, and the handler reads schedule at click time.
 * Unsubscribing goes through a confirmation dialog. Subscribing sends the reminder at once when
 * the prompt was already shown today. Otherwise it checks notification permission and then
 * exact-alarm permission, asking through a sheet, the system request or AlertPermissionDialog as
 * needed.
 */
package app.election.candidate

import android.view.View

import android.app.Activity
import android.os.Build
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.telrenia.android.localnews.model.election.ElectionSchedule
import com.telrenia.android.localnews.br.R
import election.ElectionSubscriptionHelper
import databinding.ElectionScheduleBinding
import app.deeplink.PermissionHelper
import app.deeplink.UpEventUtils
import app.deeplink.click
import election.ShowPermissionSheetAction
import election.CalendarPermissionCallback
import election.ScheduleDialogCallback
import app.dialog.AlertPermissionDialog
import app.dialog.CommonDialog
import com.hjq.permissions.XXPermissions

class ElectionScheduleViewHolder(val binding: ElectionScheduleBinding) :
    RecyclerView.ViewHolder(binding.root) {
    /**
     * Must be set by whoever binds the row; while it is null, alarm clicks do nothing.
     */
    var schedule: ElectionSchedule? = null

    init {
        val todayCardColor = ThemeResources.todayCardColor()
        // A null theme color leaves the card background that the layout gives it.
        if (todayCardColor != null) {
            binding.card.setCardBackgroundColor(
                ContextCompat.getColor(
                    binding.root.context,
                    todayCardColor
                )
            )
        }
        val alertCardColor = ThemeResources.alertCardColor()
        if (alertCardColor != null) {
            binding.cardAlt.setCardBackgroundColor(
                ContextCompat.getColor(
                    binding.root.context,
                    alertCardColor
                )
            )
        }
        binding.btnAlarm.click { _ ->
            val schedule = schedule ?: return@click
            val context = binding.root.context
            if (context is FragmentActivity) {
                if (schedule.isSubscription) {
                    UpEventUtils.logEvent2("Election_Calerdar_CancelAlert_Click")
                    val fm = context.supportFragmentManager
                    val dialog = CommonDialog()
                    dialog.title = context.getString(R.string.App_Election_NoAlert_Toast)
                    dialog.confirmText = context.getString(R.string.App_Comment_Yes)
                    // The cancellation runs from the dialog's cancelListener; no confirm action is
                    // set here.
                    dialog.cancelListener = View.OnClickListener {
                        ElectionSubscriptionHelper.cancelElectionNotification(schedule, context)
                    }
                    dialog.show(fm)
                } else {
                    UpEventUtils.logEvent2("Election_Calerdar_Alert_Click")
                    val fm = context.supportFragmentManager
                    // When lastPromptTime equals today, the permission checks are skipped and the
                    // reminder is sent straight away.
                    if (ElectionSubscriptionHelper.lastPromptTime == DayUtils.today()) {

                        ElectionSubscriptionHelper.lastPromptTime = DayUtils.today()
                        ElectionSubscriptionHelper.sendElectionNotification(schedule)

                    } else {


                        if (!PermissionHelper.isNotificationEnabled(context)) {
                            val alert = ShowPermissionSheetAction(fm, context, schedule)
                            // Only API 33 and up gets the runtime notification request, and only
                            // when the system says a rationale should be shown. Otherwise, and
                            // below 33, the permission sheet is shown.
                            if (Build.VERSION.SDK_INT >= 33) {
                                // Any throw from the rationale check counts as no rationale, so
                                // the sheet is shown.
                                val shouldShowRationale = try {
                                    ActivityCompat.shouldShowRequestPermissionRationale(
                                        context as Activity,
                                        "android.permission.POST_NOTIFICATIONS"
                                    )
                                } catch (e: Throwable) {
                                    false
                                }
                                if (shouldShowRationale) {
                                    val request = XXPermissions.with(context)
                                    request.permission("android.permission.POST_NOTIFICATIONS")
                                    request.request(CalendarPermissionCallback(context, fm, schedule))
                                } else {
                                    alert.invoke()
                                }
                            } else {
                                alert.invoke()
                            }
                        } else {
                            val canScheduleExactAlarm =
                                PermissionHelper.canScheduleExactAlarm(context)
                            // On Android 12 and up without exact-alarm access, the dialog is shown
                            // and its dismissal is handed to ScheduleDialogCallback; no reminder
                            // is sent here.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && !canScheduleExactAlarm) {
                                UpEventUtils.logEvent2("AlertPermission_Pop_Show")
                                val dialog = AlertPermissionDialog()
                                dialog.onDismissed = ScheduleDialogCallback(context, schedule, fm)
                                dialog.show(fm)
                            }
                            // Sends only when exact alarms are allowed. Below Android 12 with
                            // canScheduleExactAlarm false, neither branch runs.
                            if (canScheduleExactAlarm) {
                                ElectionSubscriptionHelper.sendElectionNotification(schedule)
                            }
                        }
                    }
                }
            }
        }
    }
}
