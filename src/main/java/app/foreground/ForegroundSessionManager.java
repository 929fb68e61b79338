/*
 * Reacts to foreground changes: going to the foreground starts the view scanner, and going to the
 * background removes the pending scan task and clears the scanner's shared handler. A lazily
 * created singleton holds the session clock and store it was built with.
 */
package app.foreground;

import android.os.Handler;

import scanning.ViewScanner;
import session.SessionCallback;
import session.SessionTimer;
import storage.SessionStore;
import timing.SessionClock;

public final class ForegroundSessionManager
        implements ForegroundMonitor.StateListener, SessionCallback {

  public float timeScale = 0.0f;

  public static ForegroundSessionManager instance;
  public final SessionClock sessionClock;
  public TrackerRegistry registry;
  public SessionTimer sessionTimer;
  public final SessionStore sessionStore;

  public ForegroundSessionManager(SessionClock clock, SessionStore store) {
    this.sessionClock = clock;
    this.sessionStore = store;
  }

  public static ForegroundSessionManager getInstance() {
    if (instance == null) {
      instance = new ForegroundSessionManager(new SessionClock(), new SessionStore());
    }
    return instance;
  }

  @Override public void onForegroundChanged(boolean inForeground) {
    if (inForeground) {
      ViewScanner.instance.start();
    } else {
      // Cancel the pending scan and drop the handler
      Handler handler = ViewScanner.handler;
      // A null handler means there is nothing to remove; clearing it afterwards makes a repeated
      // background call do nothing.
      if (handler != null) {
        handler.removeCallbacks(ViewScanner.scanTask);
        ViewScanner.handler = null;
      }
    }
  }

}
