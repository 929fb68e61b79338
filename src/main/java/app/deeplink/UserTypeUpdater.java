/*
 * When device info arrives, stores the given user type on the current user, if there is one, and
 * saves it, then starts ComplianceDisplayCoroutine with the refresh flag and type on the IO
 * dispatcher.
 */
package app.deeplink;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;

import app.api.UserCenter;

import com.telrenia.android.localnews.network.rsp.User;



import device.DeviceInfo;

public final class UserTypeUpdater implements DeviceInfo.Callback {
  public final int userType;
  public final boolean refreshFlag;

  public UserTypeUpdater(int userType, boolean refreshFlag) {
    this.userType = userType;
    this.refreshFlag = refreshFlag;
  }

  @Override
  public final void onResult(DeviceInfo.Result it) {
    int userType = this.userType;
    boolean refreshFlag = this.refreshFlag;

    User user = UserCenter.INSTANCE.getUser();
    if (user != null) {
      user.setUserType(userType);
      UserCenter.INSTANCE.updateUser(user);
    }
    // Runs even when no user exists; the new scope is tied to no lifecycle, and its errors go to
    // the shared error handler.
    BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO().plus(CoroutineScopes.errorHandler)), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ComplianceDisplayCoroutine(refreshFlag, userType));
  }
}
