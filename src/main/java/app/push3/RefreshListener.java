/*
 * When an ad id lookup returns, launches the owning PushNotifyTask's executeAsync in a coroutine
 * on the app scope. The result is not inspected, so any result, including null, starts the task.
 */
package app.push3;

import adid.AdIdProvider;

import app.deeplink.CoroutineScopes;

import com.telrenia.android.localnews.core.push.task.ExecuteCoroutineKt;
import com.telrenia.android.localnews.core.push.task.PushNotifyTask;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class RefreshListener implements AdIdProvider.Listener {
   public final PushNotifyTask owner;

   public RefreshListener(PushNotifyTask owner) {
      this.owner = owner;
   }

   @Override
   public final void onResult(AdIdProvider.Result result) {
      PushNotifyTask task = this.owner;
      BuildersKt.launch(CoroutineScopes.appScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
            (scope, continuation) -> ExecuteCoroutineKt.executeAsync(task, continuation));
   }
}
