/*
 * Shows the platform's splash ad in its splash container when run. Both fields are read at run
 * time, not when the task is queued, so it uses whatever show() assigned last.
 */
package ads.topon;

import android.app.Activity;

public final class SplashShowRunnable implements Runnable {
    public final TopOnSplashPlatform platform;
    public final Activity activity;

    public SplashShowRunnable(TopOnSplashPlatform platform, Activity activity) {
        this.platform = platform;
        this.activity = activity;
    }

    @Override
    public final void run() {
        TopOnSplashPlatform self = this.platform;
        Activity act = this.activity;
        self.splashAd.show(act, self.splashContainer);
    }
}
