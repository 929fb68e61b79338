/*
 * Foreground monitor that reports app state to web content. On each change it calls setState with
 * "foregrounded" or "backgrounded" through the JS bridge for every started tracker whose web view
 * is still referenced. It also treats the app as focused when any resumed tracker's view has
 * window focus.
 */
package app.foreground;

import android.annotation.SuppressLint;
import android.view.View;

import jsbridge.JsBridge;
import tracking.Tracker;
import webevents.WebViewEventCollector;

public final class WebForegroundMonitor extends ForegroundMonitor {
  @SuppressLint("StaticFieldLeak")
  public static WebForegroundMonitor instance = new WebForegroundMonitor();

  @Override public final void onStateChanged(boolean inForeground) {
    for (Tracker startedTracker : TrackerRegistry.instance.getStartedTrackers()) {
      WebViewEventCollector webviewEventCollector = startedTracker.eventCollector;
      if (webviewEventCollector.webViewRef.get() != null) {
        String jsMethod = inForeground ? "foregrounded" : "backgrounded";
        JsBridge
                .instance.callMethod(webviewEventCollector.getWebView(), "setState", jsMethod);
      }
    }
  }

  @Override public final boolean isAppFocused() {
    for (Tracker tracker : TrackerRegistry.instance.getResumedTrackers()) {
      View trackerView = tracker.getView();
      if (trackerView != null && trackerView.hasWindowFocus()) {
        return true;
      }
    }
    return false;
  }
}
