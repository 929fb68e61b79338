/*
 * Snapshot of a view for event reporting: a ViewRef to it, its canonical class name, and a role;
 * this constructor always leaves label null.
 */
package app.foreground;

import android.view.View;

import ref.ViewRef;
import tracking.ViewRole;

public final class ViewEventInfo {
  public final ViewRef viewHolder;
  public final String viewClassName;
  public final ViewRole tracker;
  public final String label;

  public ViewEventInfo(View view, ViewRole tracker) {
    viewHolder = new ViewRef(view);
    viewClassName = view.getClass().getCanonicalName();
    this.tracker = tracker;
    this.label = null;
  }
}
