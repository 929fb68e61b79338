/*
 * Turns a Kotlin Function1 into a LiveData Observer; onChanged calls the callback once per
 * delivered value, passing it unchanged even when null, and throws away the result.
 */
package app.base;

import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;

public final class MultiTargetObserver implements Observer {
  /**
   * cases 0 to 4 and default all make the same call, so any int, even one outside 0 to 4, gives
   * the same behaviour.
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

      case 3:
          this.callback.invoke(object);
          break;

      case 4:
          this.callback.invoke(object);
          break;

      default:
          this.callback.invoke(object);
          break;
    }
  }

  public MultiTargetObserver(Function1 callback, int kind) {
    this.kind = kind;
    this.callback = callback;
  }
}
