/*
 * Reacts to the full-screen notice switch on the permission screen. Switching it off writes
 * nothing to storage here; it opens a confirmation CommonDialog whose buttons hand control to
 * ActivityCancelListener and ActivityClickListener on the activity. Switching it on stores true
 * under switch_full_screen_notice in the default MMKV instance.
 */
package app.settings;

import android.widget.CompoundButton;

import androidx.fragment.app.FragmentManager;

import com.telrenia.android.localnews.br.R;
import com.telrenia.android.localnews.ui.settings.PermissionManagerActivity;
import com.tencent.mmkv.MMKV;

import app.dialog.CommonDialog;

import app.event.ActivityCancelListener;
import app.event.ActivityClickListener;

import kotlin.jvm.internal.Intrinsics;

public final class FullScreenSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final PermissionManagerActivity activity;

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        PermissionManagerActivity permissionManagerActivity = this.activity;
        PermissionManagerActivity.Companion companion = PermissionManagerActivity.Companion;
        Intrinsics.checkNotNullParameter(permissionManagerActivity, "this$0");
        // No isPressed test is made, so both user taps and programmatic unchecking open the
        // dialog.
        if (!isChecked) {
            CommonDialog commonDialog = new CommonDialog();
            String string = permissionManagerActivity.getString(R.string.App_FullScreen_Content1);
            Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.App_FullScreen_Content1)");
            commonDialog.setTitle(string);
            // The Yes string labels the cancel button and the No string the confirm button, so a
            // Yes answer runs the cancel listener.
            String string2 = permissionManagerActivity.getString(R.string.App_FullScreen_Yes);
            Intrinsics.checkNotNullExpressionValue(string2, "getString(R.string.App_FullScreen_Yes)");
            commonDialog.setCancelText(string2);
            String string3 = permissionManagerActivity.getString(R.string.App_FullScreen_No);
            Intrinsics.checkNotNullExpressionValue(string3, "getString(R.string.App_FullScreen_No)");
            commonDialog.setConfirmText(string3);
            commonDialog.setCancelListener(new ActivityCancelListener(permissionManagerActivity, 1));
            commonDialog.setConfirmListener(new ActivityClickListener(permissionManagerActivity, 2));
            FragmentManager supportFragmentManager = permissionManagerActivity.getSupportFragmentManager();
            Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "supportFragmentManager");
            // The dialog is shown through the activity's support fragment manager, and the
            // listener returns at once without waiting for an answer.
            commonDialog.show(supportFragmentManager);
            return;
        }
        try {
            // Any storage exception is caught and dropped, so the switch stays on even if nothing
            // was saved.
            MMKV.defaultMMKV().encode("switch_full_screen_notice", true);
        } catch (Exception e) {
            e.toString();
        }
    }

    public FullScreenSwitchListener(PermissionManagerActivity permissionManagerActivity) {
        this.activity = permissionManagerActivity;
    }
}
