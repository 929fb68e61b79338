package app.deeplink;

import app.api.UserCenter;

import com.telrenia.android.localnews.network.rsp.User;

import contexts.ContextMerger;

import coroutines.CoroutineBuilders;
import coroutines.Dispatchers;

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

    User user = UserCenter.getUser();
    if (user != null) {
      user.setUserType(userType);
      UserCenter.updateUser(user);
    }
    CoroutineBuilders.launch(ContextMerger.merge(Dispatchers.background, Dispatchers.background, CoroutineScopes.errorHandler), null, 0, new ComplianceDisplayCoroutine(refreshFlag, userType, null), 3);
  }
}
