/*
 * When device info arrives, ignores the result and asks UpEventUtils to retry the deep-link query
 * for the stored URI, passing 1 and its string form.
 */
package app.deeplink;

import android.net.Uri;

import device.DeviceInfo;

public final class DeeplinkCallback implements DeviceInfo.Callback {
  public final Uri uri;

  public DeeplinkCallback(Uri uri) {
    this.uri = uri;
  }



  @Override
  public final void onResult(DeviceInfo.Result it) {
    Uri uri = this.uri;
    uri.toString();
    UpEventUtils.INSTANCE.retryQueryDeepLink(1, uri.toString());
  }
}
