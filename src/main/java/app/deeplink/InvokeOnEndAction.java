/*
 * Bolts continuation that runs the stored function once the task it follows finishes, ignoring the
 * task's result and error, and returns Unit.
 */
package app.deeplink;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import bolts.Continuation;
import bolts.Task;

public final class InvokeOnEndAction implements Continuation<Void, Object> {
  public final Function0 onEnd;

  public InvokeOnEndAction(Function0 onEnd) {
    this.onEnd = onEnd;
  }



  @Override
  public final Object then(Task<Void> task) {
    Function0 onEnd = this.onEnd;
    onEnd.invoke();
    return Unit.INSTANCE;
  }
}
