/*
 * Wraps a Kotlin Function1 as a LiveData Observer so each value LiveData delivers, including null,
 * is handed on unchanged; the callback's return value is dropped.
 */
package app.base;

import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;

public final class DalroVioFallbackObserver implements Observer {
  /**
   * any int works here, because cases 0 to 2 and default all invoke the callback the same way.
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

  public DalroVioFallbackObserver(Function1 callback, int kind) {
    this.kind = kind;
    this.callback = callback;
  }
}
