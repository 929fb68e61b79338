package app.home

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.deeplink.CoroutineScopes
import json.JsonConverter
import com.facebook.login.LoginManager
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.br.R
import com.telrenia.android.localnews.db.NewsDb
import com.telrenia.android.localnews.model.ThirdAuthModel
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.File
import java.util.concurrent.CancellationException
import app.api.ApiServiceHolder
import app.api.UserCenter
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow
import request.FlowConfig

/**
 * Holds the me tab's state: cache size measurement, user info refresh, and signing out of Facebook
 * or Google followed by a logout coroutine whose outcome is posted to LiveData.
 */
class ThirdAuthViewModel : ViewModel() {
    val statusLiveData: MutableLiveData<Int> = MutableLiveData()

    /**
     * Which of these two receives a result follows the express flag; both get false when the
     * Google sign-out task fails or is cancelled.
     */
    val loginSuccessLiveData: MutableLiveData<Boolean> = MutableLiveData()
    val expressLoginLiveData: MutableLiveData<Boolean> = MutableLiveData()
    /**
     * Given to MeLogoutCoroutine only on the express path, after the database tables are cleared.
     */
    val logoutLiveData: MutableLiveData<Boolean> = MutableLiveData()
    val cleanCacheResult: MutableLiveData<Boolean> = MutableLiveData()

    /**
     * Built from the application context, so the database handle does not keep an activity alive.
     */
    val newsDb = NewsDb.getInstance(NewsApplication.getContext())

    /**
     * Created on the first Google sign-out and kept for the ViewModel's lifetime.
     */
    private var googleSignInClient: GoogleSignInClient? = null

    private fun launchLogout(express: Boolean) {
        val liveData = if (express) expressLoginLiveData else loginSuccessLiveData
        // Runs on IO with the shared error handler, so a throw inside the logout coroutine does
        // not reach the caller.
        viewModelScope.launch(Dispatchers.IO + CoroutineScopes.errorHandler) {
            MeLogoutCoroutine(liveData, this@ThirdAuthViewModel)()
        }
    }

    // The me tab's cache sizes in bytes: share images, Glide's disk cache and stored news.
    val shareImageSize = MutableStateFlow(0L)
    val glideCacheSize = MutableStateFlow(0L)
    val cacheSize = MutableStateFlow(0L)

    /** Measures the three caches on IO and gives their formatted total whenever one changes. */
    fun cacheSizeText(): Flow<String> {
        // The three measurements run one after another in one coroutine, so Glide's size is only
        // measured once the share image size is known. Each call starts a new measuring coroutine.
        viewModelScope.launch(Dispatchers.IO + CoroutineScopes.errorHandler) {
            flow { MeShareImageSize(this@ThirdAuthViewModel).collect(this) }
                .catch { MeImageCacheFlow().collect(this, it) }
                .collect { shareImageSize.value = it }
            // A failing measurement is replaced through its catch block; the news size falls back
            // to 0.
            flow { GlideCacheSizeTask(this, this@ThirdAuthViewModel).invokeSuspend() }
                .catch { MeGlideCacheFlow().collect(this, it) }
                .collect { glideCacheSize.value = it }
            flow { CacheSizeFlow(this@ThirdAuthViewModel)(this) }
                .catch { emit(0L) }
                .collect { cacheSize.value = it }
        }
        // All three StateFlows start at 0, so the first string shows a zero total and each later
        // update produces a new string. Share and Glide sizes are summed first, then formatted
        // together with the news size.
        return combine(shareImageSize, glideCacheSize, cacheSize) { share, glide, news ->
            NewsCacheSizeFormatter(NewsCacheSizeSum(share, glide).invokeSuspend(), news).invokeSuspend()
        }
    }

    suspend fun cleanCache() = CleanCacheJob(this).run()

    /** Refreshes the signed-in user from the server; a failure keeps the stored one. */
    suspend fun fetchUserInfo() {
        val client = ApiServiceHolder.client
        // The success block replaces user and config together, so a failed request leaves both
        // unchanged.
        client.collectFlow(client.requestFlow { getUserInfo() }, FlowConfig(true) { it is CancellationException }) {
            UserCenter.user = it.user
            UserCenter.visibleConfig = it.config
        }
    }

    /**
     * Sums file lengths recursively. For example, a folder with files of 100 and 250 bytes plus an
     * empty subfolder gives 350. Null gives 0, and so does a directory whose listing returns null.
     */
    fun getDirSize(dir: File?): Long {
        if (dir == null) {
            return 0
        }
        var dirSize: Long = 0
        // If isDirectory or listFiles throws, this level returns 0. Failures in children are
        // caught inside their own recursive call and only drop that child's size.
        try {
            if (!dir.isDirectory) {
                return dir.length()
            }
            val files: Array<out File>? = dir.listFiles()
            if (files != null) {
                // Only committed once every child has been measured
                var total: Long = 0
                for (file in files) {
                    total += getDirSize(file)
                }
                dirSize = total
            }
        } catch (e: Exception) {
        }
        return dirSize
    }


    fun loginWithThirdAuth(activity: FragmentActivity, express: Boolean) {
        // Stays null if reading the "third_auth_key" entry or parsing it throws, and then the
        // method posts nothing.
        var thirdAuthModel: ThirdAuthModel? = null
        try {
            var model: String = ""
            try {
                model =
                    MMKV.defaultMMKV().decodeString("third_auth_key") ?: ""
            } catch (e: Exception) {
                e.toString()
            }
            thirdAuthModel = JsonConverter.get().fromJson(
                model,
                ThirdAuthModel::class.java
            )
        } catch (e: Exception) {
            e.toString()
        }
        fun postLoginSuccess() {
            // Express clears local data and reports to logoutLiveData; otherwise launchLogout
            // reports to loginSuccessLiveData.
            if (express) {
                // The tables are cleared before the logout coroutine runs, so it reports to
                // logoutLiveData only after local data is gone.
                viewModelScope.launch(Dispatchers.IO + CoroutineScopes.errorHandler) {
                    newsDb.clearAllTables()
                    MeLogoutCoroutine(logoutLiveData, this@ThirdAuthViewModel)()
                }
            } else {
                launchLogout(false)
            }
        }

        fun postLoginFailure() {
            if (express) {
                expressLoginLiveData.postValue(false)
            } else {
                loginSuccessLiveData.postValue(false)
            }
        }

        if (thirdAuthModel != null) {
            // Type 2 signs out of Facebook synchronously. Type 3 signs out of Google
            // asynchronously. Any other type does nothing.
            when (thirdAuthModel.type) {
                2 -> {
                    LoginManager.getInstance().logOut()
                    postLoginSuccess()
                }

                3 -> {
                    // Options are rebuilt on every call but only used when the client is first
                    // created.
                    val gso =
                        GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                            .requestIdToken(
                                activity.getString(R.string.default_web_client_id)
                            ).requestEmail().build()
                    // The client is built once with the application context and reused on
                    // later calls.
                    if (googleSignInClient == null) {
                        googleSignInClient = GoogleSignIn.getClient(activity.applicationContext, gso)
                    }
                    // Outcomes are posted from task listeners, so they arrive after this method
                    // has returned.
                    googleSignInClient?.signOut()?.run {
                        addOnCompleteListener { postLoginSuccess() }
                            .addOnCanceledListener { postLoginFailure() }
                            .addOnFailureListener { postLoginFailure() }
                    }
                }
            }
        }
    }
}
