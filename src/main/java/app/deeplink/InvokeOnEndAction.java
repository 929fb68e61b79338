package app.deeplink;

import base.Unit;

import functions.Function0;

import tasks.Continuation;
import tasks.Task;

public final class InvokeOnEndAction implements Continuation {
  public final Function0 onEnd;

  public InvokeOnEndAction(Function0 onEnd) {
    this.onEnd = onEnd;
  }



  @Override
  public final Object then(Task task) {
    Function0 onEnd = this.onEnd;
    onEnd.invoke();
    return Unit.INSTANCE;
  }
}
