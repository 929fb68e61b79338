/*
 * Ties a coroutine Job to a lifecycle: on each pause it starts the job if it is not active, and on
 * destroy it cancels it; other events do nothing.
 */
package app.deeplink;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import kotlinx.coroutines.Job;

public final class JobLifecycleObserver implements LifecycleEventObserver {
  public final Job job;

  public JobLifecycleObserver(Job job) {
    this.job = job;
  }

  @Override
  public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
    Job job = this.job;
    switch (event) {
      case ON_PAUSE:
        // A finished or cancelled job is also inactive, and start() has no effect on it.
        if (!job.isActive()) {
          job.start();

        }
        break;
      case ON_DESTROY:
        job.cancel(null);
        break;
      default:
        break;
    }
  }
}
