/*
 * Adapts a Kotlin Function1 to a LiveData Observer, passing each emitted value, null included,
 * straight to the callback and discarding what it returns.
 */
package app.base;

import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;

public final class ActivityObserver implements Observer {
  /**
   * kind only picks a switch branch; values that are not listed reach default, which makes the
   * same call.
   */
  public final int kind;

  public final Function1 callback;

  @Override
  public final void onChanged(Object object) {
      // every registration site forwards the value to its callback
      switch (this.kind) {

      case 0:
          this.callback.invoke(object);
          break;

      case 1:
          this.callback.invoke(object);
          break;

      case 2:
          this.callback.invoke(object);
          break;

      default:
          this.callback.invoke(object);
          break;
    }
  }

  public ActivityObserver(Function1 callback, int kind) {
    this.kind = kind;
    this.callback = callback;
  }
}
