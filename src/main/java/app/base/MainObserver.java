/*
 * Lets a Kotlin Function1 act as a LiveData Observer: each delivered value, null or not, goes
 * unchanged to the callback, and its result is dropped.
 */
package app.base;

import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;

public final class MainObserver implements Observer {
  /**
   * 0 and any other value run identical code.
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

      default:
          this.callback.invoke(object);
          break;
    }
  }

  public MainObserver(Function1 callback, int kind) {
    this.kind = kind;
    this.callback = callback;
  }
}
