/*
 * Runs a third-party login in viewModelScope and reports the outcome through loginResult, posting
 * false from the first callback and true from the second.
 */
package app.login

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.deeplink.thirdLoginSuspend
import com.telrenia.android.localnews.network.req.LoginReq
import kotlinx.coroutines.launch

class LoginViewModel : ViewModel() {
    val loginResult = MutableLiveData<Boolean>()

    fun thirdLogin(
        platform: Int,
        token: String?,
        userName: String?,
    ) {
        // A null token or user name returns before launching, so nothing is posted and observers
        // get no result at all.
        if (token == null) return
        if (userName == null) return
        viewModelScope.launch {
            thirdLoginSuspend(LoginReq(platform, token, userName), {
                loginResult.postValue(false)
            }, {
                loginResult.postValue(true)
            })
        }
    }
}
