/*
 * Wraps a Kotlin Function1 as a LiveData Observer; every value it is notified with is passed as it
 * is, null included, to the callback, and the callback's return value is not used.
 */
package app.base;

import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;

public final class NewsDetailObserver implements Observer {
  /**
   * cases 0 to 3 and default are identical calls.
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

      default:
          this.callback.invoke(object);
          break;
    }
  }

  public NewsDetailObserver(Function1 callback, int kind) {
    this.kind = kind;
    this.callback = callback;
  }
}
