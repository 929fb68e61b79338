/*
 * View style that delegates view creation to another style but sets its own placement:
 * bottom-centered gravity, zero offsets and margin, and the priority given at construction.
 */
package view.position;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import style.ViewStyle;

public final class WrappedViewProvider implements ViewStyle<View> {
  public final ViewStyle<?> delegate;

  public final int priority;

  public final float offsetY = 0.0F;

  public final float offsetX = 0.0F;

  public final int marginX = 0;

  public final int gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;

  public WrappedViewProvider(ViewStyle<?> delegate, int priority) {
    this.delegate = delegate;
    this.priority = priority;
  }

  @Override
  public float getOffsetX() {
    return offsetX;
  }

  @Override
  public View createView(Context context) {
    // Only view creation goes to the delegate; placement values always come from this wrapper's
    // constant fields.
    return delegate.createView(context);
  }

  @Override
  public float getOffsetY() {
    return offsetY;
  }

  @Override
  public int getGravity() {
    return gravity;
  }

  @Override
  public int getMarginX() {
    return marginX;
  }

  @Override
  public int getPriority() {
    return priority;
  }
}
