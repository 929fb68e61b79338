/*
 * Captures one target and a selector n. run either forwards a DTB OM SDK session manager to its
 * callback, or stops a waterfall job by clearing running, setting stopped and logging the
 * placement id under the algorithm tag.
 */
package com.amazon.device.ads;

import logging.LogUtils;

import waterfall.WaterfallJob;

// Runs one of several deferred actions on the captured target t; n selects the action.
public final class z_2 implements Runnable {
    public final Object t;
    public final int n;

    public z_2(Object obj, int i) {
        this.n = i;
        this.t = obj;
    }

    @Override
    public final void run() {
        int i = this.n;
        Object obj = this.t;
        switch (i) {
            case 0:
                DtbOmSdkSessionManager.i((DtbOmSdkSessionManager) obj);
                return;
            default:
                WaterfallJob job = (WaterfallJob) obj;
                // Both flags are set without checking their prior values, so running the task
                // again reproduces the same end state and repeats the log line.
                job.running.set(false);
                job.stopped.set(true);
                LogUtils.appendAndLog(new StringBuilder().append("["), job.placementId, "] 50s\u540e\u76f4\u63a5\u7ed3\u675f\u7011\u5e03\u6d41", "algorithm");
                return;
        }
    }
}
