/*
 * Passes an ad id result on to an OnIdGotCallback as its id and status; a null result or a null
 * callback is silently dropped.
 */
package app.callback;

import adid.AdIdProvider;

import com.optimobi.ads.optAdApi.helper.OnIdGotCallback;

public final class IdCallbackAdapter implements AdIdProvider.Listener {
   public final OnIdGotCallback callback;

   public IdCallbackAdapter(OnIdGotCallback callback) {
      this.callback = callback;
   }

   @Override
   public final void onResult(AdIdProvider.Result result) {
      OnIdGotCallback target = this.callback;
      if (result != null && target != null) {
         target.onIdGot(result.id, result.status);
      }

   }
}
