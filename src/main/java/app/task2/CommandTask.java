/*
 * Makes one two-argument call chosen by mode, with target and extra cast to the types that mode
 * expects. Mode 0 runs a queued command and then asks its CommandQueue for the next one, even if
 * the command throws. Mode 2 finishes a JobInfoSchedulerService job. The remaining modes pass both
 * objects to static event-dispatch helpers of the media libraries.
 */
package app.task2;

import android.app.job.JobParameters;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.google.android.exoplayer2.decoder.DecoderCounters;
import com.google.android.exoplayer2.drm.DrmSessionEventListener;
import com.google.android.exoplayer2.video.VideoRendererEventListener;

import kotlin.jvm.internal.Intrinsics;

public final class CommandTask implements Runnable {
    public final Object target;
    public final Object extra;
    public final int mode;

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                Runnable runnable = (Runnable) this.target;
                CommandQueue queue = (CommandQueue) this.extra;
                Intrinsics.checkNotNullParameter(runnable, "$command");
                Intrinsics.checkNotNullParameter(queue, "this$0");
                try {
                    runnable.run();
                    return;
                } finally {
                    // Because this sits in a finally block, an exception from the command cannot
                    // stall the queue: the next command is scheduled before the exception
                    // propagates.
                    queue.scheduleNext();
                }
            case 1:
                com.applovin.exoplayer2.b.g.a_2.h((com.applovin.exoplayer2.b.g.a_2) this.target,
                        (com.applovin.exoplayer2.c.e_2) this.extra);
                return;
            case 2:
                JobInfoSchedulerService jobInfoSchedulerService = (JobInfoSchedulerService) this.target;
                JobParameters jobParameters = (JobParameters) this.extra;
                int value = JobInfoSchedulerService.n;
                // Passing false as the second argument tells JobScheduler that the job does not
                // need to be rescheduled.
                jobInfoSchedulerService.jobFinished(jobParameters, false);
                return;
            // Mode 3 pairs a DRM event dispatcher with a listener. Any mode above 3 pairs a video
            // event dispatcher with decoder counters.
            case 3:
                DrmSessionEventListener.EventDispatcher.a((DrmSessionEventListener.EventDispatcher) this.target,
                        (DrmSessionEventListener) this.extra);
                return;
            default:
                VideoRendererEventListener.EventDispatcher.d((VideoRendererEventListener.EventDispatcher) this.target,
                        (DecoderCounters) this.extra);
                return;
        }
    }

    public CommandTask(Object target, Object extra, int mode) {
        this.mode = mode;
        this.target = target;
        this.extra = extra;
    }
}
