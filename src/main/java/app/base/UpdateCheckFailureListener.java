/*
 * Handles failure of the update-check task for MainActivity. It uses the version response, ignore
 * list and shared flag captured when the listener was built, and continues the normal update or
 * dialog flow on failure.
 */
package app.base;

import com.google.android.gms.tasks.OnFailureListener;
import com.telrenia.android.localnews.network.rsp.VersionResp;
import com.telrenia.android.localnews.ui.MainActivity;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import kotlin.jvm.internal.Ref.BooleanRef;

public final class UpdateCheckFailureListener implements OnFailureListener {

    /**
     * The activity, the flag, the version and the ignore list are all checked for null when
     * onFailure runs.
     */
    public final MainActivity activity;
    public final BooleanRef callBack;
    public final VersionResp version;
    public final List ignoreList;

    @Override
    public final void onFailure(Exception e) {
        MainActivity activity = this.activity;
        BooleanRef callBack = this.callBack;
        VersionResp version = this.version;
        List ignoreList = this.ignoreList;
        MainActivity.Companion intentFactory = MainActivity.Companion;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(callBack, "$hasCallBack");
        Intrinsics.checkNotNullParameter(version, "$version");
        Intrinsics.checkNotNullParameter(ignoreList, "$ignoreList");
        Intrinsics.checkNotNullParameter(e, "exception");
        // A destroyed activity gets nothing: the flag stays unchanged and neither follow-up runs.
        if (!activity.isDestroyed()) {
            // The shared BooleanRef is set so that the code holding the same reference can see
            // that a callback has fired.
            callBack.element = true;
            e.toString();

            // The captured response still decides the outcome: a new version goes to
            // handleVersionUpdate with the ignore list, otherwise the dialog queue is started.
            if (version.hasNewVersion()) {
                activity.handleVersionUpdate(version, ignoreList);
            } else {
                activity.initDialogQueue();
            }

        }
    }

    public UpdateCheckFailureListener(MainActivity activity, BooleanRef callBack, VersionResp version, List ignoreList) {
        this.activity = activity;
        this.callBack = callBack;
        this.version = version;
        this.ignoreList = ignoreList;
    }
}
