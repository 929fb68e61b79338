/*
 * Handles the sound-and-vibration switch on the notification settings screen. Every change first
 * makes the switch non-clickable. Only a change the user pressed logs an open or close event and
 * sets the user's sound-vibration value to 1 or 0. Each change then launches a
 * SoundSwitchEnableJob coroutine in the activity's lifecycle scope.
 */
package app.settings;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import androidx.lifecycle.LifecycleOwnerKt;

import android.widget.CompoundButton;

import com.telrenia.android.localnews.network.rsp.User;
import com.telrenia.android.localnews.ui.settings.NewsNotificationSettingsActivity;

import app.deeplink.UpEventUtils;

import kotlin.jvm.internal.Intrinsics;



public final class NotificationSoundSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final NewsNotificationSettingsActivity activity;
    public final User user;

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        NewsNotificationSettingsActivity newsNotificationSettingsActivity = this.activity;
        User user = this.user;
        NewsNotificationSettingsActivity.Companion companion = NewsNotificationSettingsActivity.Companion;
        Intrinsics.checkNotNullParameter(newsNotificationSettingsActivity, "this$0");
        Intrinsics.checkNotNullParameter(user, "$user");
        newsNotificationSettingsActivity.getBinding().switchSound.setClickable(false);
        // isPressed is false for programmatic setChecked calls, so those still lock the switch and
        // start the job but leave user unchanged.
        if (compoundButton.isPressed()) {
            if (isChecked) {
                UpEventUtils.INSTANCE.logEvent2("NotificaionSetting_SoundVibration_Open");
                user.setSoundVibration(1);
            } else {
                UpEventUtils.INSTANCE.logEvent2("NotificaionSetting_SoundVibration_Close");
                user.setSoundVibration(0);
            }
        }
        // lifecycleScope cancels this coroutine when the activity is destroyed, and each change
        // starts its own job.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(newsNotificationSettingsActivity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new SoundSwitchEnableJob(newsNotificationSettingsActivity).enableAfterDelay(continuation));
    }

    public NotificationSoundSwitchListener(NewsNotificationSettingsActivity newsNotificationSettingsActivity, User user) {
        this.activity = newsNotificationSettingsActivity;
        this.user = user;
    }
}
