package app.push3;

import adid.AdIdProvider;

import com.telrenia.android.localnews.core.push.task.PushNotifyTask;

import common.AppScopes;

import launcher.Launcher;

public final class RefreshListener implements AdIdProvider.Listener {
   public final PushNotifyTask owner;

   public RefreshListener(PushNotifyTask owner) {
      this.owner = owner;
   }

   @Override
   public final void onResult(AdIdProvider.Result result) {
      PushNotifyTask task = this.owner;
      // The result is not read. Any answer from the provider launches the notify coroutine in the
      // app scope.
      Launcher.launch(AppScopes.appScope, null, 0, new PushNotifyTask.ExecuteCoroutine(task, null), 3);
   }
}
