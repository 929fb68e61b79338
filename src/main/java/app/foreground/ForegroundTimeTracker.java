/*
 * Records the time of each background-to-foreground transition and, when notifyEnabled is set,
 * pushes that time to the event collector of every resumed tracker. The foreground field holds the
 * previous state, so only a false-to-true change counts.
 */
package app.foreground;

import java.util.Date;

import db.Clock;
import tracking.Tracker;

public final class ForegroundTimeTracker implements ForegroundMonitor.StateListener {
    public ForegroundMonitor monitor;
    public Date lastUpdated;
  public boolean foreground;
  public boolean notifyEnabled;
  public Clock guard = new Clock();

  public static ForegroundTimeTracker instance = new ForegroundTimeTracker(
        new ForegroundMonitor());

    public ForegroundTimeTracker(ForegroundMonitor monitor) {
        this.monitor = monitor;
    }

    @Override public final void onForegroundChanged(boolean inForeground) {
        if (!foreground && inForeground) {
          Date now = new Date();
          // A new time replaces the stored one only if it is later, so a clock that moved backward
          // keeps the old value.
          if (lastUpdated == null || now.after(lastUpdated)) {
            lastUpdated = now;
            if (notifyEnabled) {
                for (Tracker startedTracker : TrackerRegistry.instance.getResumedTrackers()) {
                    // Each tracker gets its own clone, so no tracker can alter the shared
                    // lastUpdated.
                    startedTracker.eventCollector.setLastForegroundTime(lastUpdated != null ? (Date)
                                    lastUpdated.clone()
                            : null);
                }
            }
          }
        }
        foreground = inForeground;
    }
}
