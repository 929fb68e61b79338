/*
 * Bridges a Kotlin Function1 to the LiveData Observer interface; onChanged passes the received
 * object unchanged to the callback and ignores what it returns.
 */
package app.base;

import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;

public final class DalroVioObserver implements Observer {
  /**
   * 0, 1, 2 and every other int lead to the same single invoke, so kind has no effect on
   * behaviour.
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

  public DalroVioObserver(Function1 callback, int kind) {
    this.kind = kind;
    this.callback = callback;
  }
}
