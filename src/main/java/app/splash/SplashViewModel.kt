package app.splash

import android.app.Activity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.deeplink.CoroutineScopes
import com.telrenia.android.localnews.network.rsp.UserInfoRsp
import com.telrenia.android.localnews.network.rsp.UserPowerResp
import com.telrenia.android.localnews.weather.data.WeatherInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

/**
 * The splash screen's loading: the user (info and power), the current weather, and a timeout.
 * loadState carries (ready data, milliseconds since start, whether the user step is over), which
 * the splash reads to leave once the user is loaded and its minimum time has passed, or at the
 * latest after its ad timeout.
 */
class SplashViewModel : ViewModel() {
    companion object {
        @JvmField
        var logLevel = 0
    }

    val weatherInfo = MutableLiveData<WeatherInfo?>()
    val userLoaded = MutableLiveData<Boolean>()
    val userTimeout = MutableLiveData<Boolean>()
    val loadState = MutableLiveData<Triple<Any?, Long?, Boolean?>?>()
    val readyData = MutableLiveData<Any?>()
    val extraData = MutableLiveData<Any?>()
    val cacheData = MutableLiveData<Any?>()
    val selectedLocale = MutableLiveData<String>()
    /** What the splash's ad check posts each tick: time shown so far (ms) and whether an ad is ready. */
    val loadingTime = MutableLiveData<Int>()
    val adLoaded = MutableLiveData<Boolean>()

    private var started = false

    fun start(activity: Activity) {
        if (started) return
        started = true
        viewModelScope.launch(CoroutineScopes.errorHandler) { SplashUserLoader(this@SplashViewModel).loadUser() }
        viewModelScope.launch(CoroutineScopes.errorHandler) { SplashWeatherLoader(this@SplashViewModel).loadCurrentWeather() }
        viewModelScope.launch { SplashUserTimeout(this@SplashViewModel).start() }
        viewModelScope.launch {
            val begin = System.currentTimeMillis()
            // Ticks until the splash has had its longest wait (the user timeout).
            while (true) {
                val elapsed = System.currentTimeMillis() - begin
                val over = userLoaded.value == true || userTimeout.value == true
                loadState.value = Triple(readyData.value, elapsed, over)
                if (elapsed > 10_000) break
                delay(100)
            }
        }
    }

    /** The user's power and info answers, merged into the stored auth model. */
    suspend fun onUserInfoLoaded(data: Pair<UserPowerResp?, UserInfoRsp?>) {
        UserInfoCollector(this).emit(Pair(data.second, data.first))
    }

    /** A failed user request still ends the user step. */
    suspend fun onUserInfoCompleted(cause: Throwable?) {
        if (cause != null) {
            loadUserInfoErrorHandler<Any?>().invoke(FlowCollector { }, cause)
        }
    }

    /** Once the user is known the splash's data is ready. */
    fun userInfoLoadedJob(): suspend CoroutineScope.() -> Unit = {
        readyData.postValue(true)
    }
}
