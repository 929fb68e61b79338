package app.visibility;

import ag.TrackedSession;

import android.view.View;
import android.view.ViewParent;

import android.util.Log;

import d0.EnumOrdinal;

import db.OutputDeviceDefaults;
import db.OutputDeviceProbe;

import fg.DeviceStateSwitchMap;
import fg.ViewJsonUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.IdentityHashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A {@link ViewProcessor} implementation that works on the root {@link View}
 * of each tracked session's view.
 */
public final class RootViewCollector implements ViewProcessor {
  /**
   * Processor handed to the visitor together with each collected root view.
   */
  public final ViewProcessor delegate;

  /**
   * Hands the root {@link View} of every visible tracked session view to the
   * visitor, ordered by ascending elevation.
   */
  @Override
  public final void traverseViews(
      View rootView, JSONObject viewJsonObj, ViewProcessor.Visitor visitor,
      boolean shouldCaptureSiblings, boolean captureChildPlaceholder) {
    ArrayList<View> mViewRoots = new ArrayList();
    SessionRegistryHolder: {
    }
    // With no registry instance, nothing is collected and the visitor is never called.
    cg.SessionRegistry mContentController = cg.SessionRegistry.instance;
    if (mContentController != null) {
      Collection<TrackedSession> mActivities = mContentController.getSessions();
      // Keyed by identity, not equals, so each distinct root view object is taken once even when
      // several sessions share it.
      final Map<View, View> rootViewMap = new IdentityHashMap<>(3 + (mActivities.size() * 2));
      for (TrackedSession mActivity : mActivities) {
        View actRoot = mActivity.getView();
        if (actRoot != null) {
          boolean rootViewVisible = false;
          if (actRoot.isAttachedToWindow() && actRoot.isShown()) {
            // Visible only if no view up the parent chain is fully transparent
            View current = actRoot;
            // Walks up the parent chain. Reaching the top with no zero-alpha ancestor counts as
            // visible; any fully transparent ancestor hides the session.
            while (true) {
              if (current == null) {
                rootViewVisible = true;
                break;
              }
              if (current.getAlpha() == 0.0F) {
                break;
              }
              ViewParent parent = current.getParent();
              current = parent instanceof View ? (View) parent : null;
            }
          }
          if (!rootViewVisible) {
            continue;
          }
          View rootView2 = actRoot.getRootView();
          // Sessions in the same window share one root, so later duplicates are skipped.
          if (rootView2 == null || rootViewMap.containsKey(rootView2)) {
            continue;
          }

          rootViewMap.put(rootView2, rootView2);
          float rootViewZIndex = rootView2.getZ();
          // Insertion from the end keeps the list in ascending Z order. Equal Z keeps arrival
          // order because only strictly greater Z is passed. For example, Zs [0, 4] plus a new 2
          // gives [0, 2, 4].
          int index = mViewRoots.size();
          while (index > 0 && mViewRoots.get(index - 1).getZ() > rootViewZIndex) {
            index--;
          }
          mViewRoots.add(index, rootView2);
        }
      }
    }
    for (View rootView1 : mViewRoots) {
      ViewProcessor mDelegate = delegate;
      ((gg.ViewTreeWalker) visitor).visitView(rootView1, mDelegate, viewJsonObj, captureChildPlaceholder);
    }
  }

  /**
   * Builds an empty frame and records whether an output device is present.
   */
  @Override
  public final JSONObject getDeviceInfo(View rootView) {
    boolean noOutput = false;
    JSONObject deviceInfo = ViewJsonUtil.createFrameJson(0, 0, 0, 0);
    // Any probe state other than 1 maps to 2; only state 1 uses the default state.
    int outputState = OutputDeviceProbe.getState() != 1 ? 2 : OutputDeviceDefaults.state;
    switch (DeviceStateSwitchMap.ordinalMap[EnumOrdinal.ordinal(outputState)]) {
      case 1:
        noOutput = true;
        break;
      default:
        break;
    }

    // If the put fails, the frame is still returned, just without the noOutputDevice key.
    try {

      deviceInfo.put("noOutputDevice", noOutput);
    } catch (JSONException e) {
      Log.e("RootViewCollector", "Error with setting output device status", e);
    }
    return deviceInfo;
  }

  /**
   * Creates the collector with the processor used for each root view.
   */
  public RootViewCollector(ViewProcessor viewProcessorDelegate) {
    delegate = viewProcessorDelegate;
  }


}
