/*
 * Wraps one target object so it can serve as a reward listener, a task completion listener, an
 * activity-result callback or a p_2.a_2 callback. Each entry point casts target to the type it
 * needs, so the target must match the interface that will actually be invoked. Only
 * onActivityResult reads kind. A kind of 2 handles a Google sign-in result for a LoginActivity,
 * and 3 applies a picked City to a PostActivity. Any other value treats target as an
 * HWAutoStartGuideActivity.
 */
package com.applovin.exoplayer2.a

import android.app.ActivityManager
import android.content.Context
import android.text.TextUtils
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import admanager.adapter.HeadlinesNewsDao
import json.JsonConverter
import com.applovin.exoplayer2.l.p_2
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.rewarded.RewardItem
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.telrenia.android.localnews.model.City
import com.telrenia.android.localnews.model.ThirdAuthModel
import com.telrenia.android.localnews.ui.login.LoginActivity
import com.telrenia.android.localnews.ui.post.PostActivity
import com.telrenia.android.localnews.ui.settings.guide.autostart.HWAutoStartGuideActivity
import com.optimobi.ads.admanager.log.AdLog
import com.tencent.mmkv.MMKV
import databinding.ActivityPostBinding
import lifecycle.LifecycleScopes
import java.util.Objects
import java.util.concurrent.ScheduledFuture

/**
 * target is cast on every call rather than checked, so a target that does not match the callback
 * or kind throws ClassCastException when the callback fires.
 */
class DispatchingCallback(@JvmField val target: Any?, @JvmField val kind: Int) :
    p_2.a_2<Any?>, OnCompleteListener<Any?>, ActivityResultCallback<Any?>,
    OnUserEarnedRewardListener {

    override fun onUserEarnedReward(rewardItem: RewardItem) {
        val headlinesNewsDao: HeadlinesNewsDao = (target as HeadlinesNewsDao)
        Objects.requireNonNull(headlinesNewsDao)
        AdLog.d("third", "[A4G] [激励] 获奖，adId：" + headlinesNewsDao.adId)
        // Only the reward amount is passed on; the reward type carried by rewardItem is not read.
        headlinesNewsDao.onRewardEarned(rewardItem.amount)
    }

    override fun invoke(obj: Any?) {
        a_2.m((target as b_2.a_2), obj as b_2?)
    }

    /**
     * cancel(false) stops the stored future only if its action has not started yet; an action
     * already running is left to finish.
     */
    override fun onComplete(task: Task<Any?>) {
        (target as ScheduledFuture<*>).cancel(false)
    }

    override fun onActivityResult(stub: Any?) {
        when (kind) {
            2 -> {
                val result = stub as ActivityResult?
                if (result != null) {
                    var account: GoogleSignInAccount?
                    try {
                        // getResult with ApiException::class.java rethrows a failed sign-in as
                        // ApiException, which the catch below turns into showLoginError.
                        account = GoogleSignIn.getSignedInAccountFromIntent(result.data)
                            .getResult(ApiException::class.java)
                        if (account == null) {
                            (target as LoginActivity).showLoginError()
                            return
                        }
                        val username = account.w
                        var str: String? = null
                        val photo = account.x
                        if (photo != null) {
                            str = photo.toString()
                        }
                        // An empty account.t ends the flow with the login error before the auth
                        // model is stored or the view model is called.
                        if (TextUtils.isEmpty(account.t)) {
                            (target as LoginActivity).showLoginError()
                            return
                        }
                        // A missing photo is stored as the text "null"
                        val bean =
                            ThirdAuthModel(username, str.toString(), 3)
                        // Serializes the model with Gson and stores it in the default MMKV under
                        // third_auth_key. Serialization and storage failures are both swallowed,
                        // so loginWithThirdParty below still runs.
                        try {
                            MMKV.defaultMMKV()
                            JsonConverter.getGson().toJson(bean).also {
                                try {
                                    MMKV.defaultMMKV().encode("third_auth_key", it)
                                } catch (e: java.lang.Exception) {
                                    e.toString()
                                }
                            }
                        } catch (e2: java.lang.Exception) {
                            e2.toString()
                        }
                        (target as LoginActivity).viewModel.loginWithThirdParty(3, account.t, account.u)
                        return
                    } catch (e: ApiException) {
                        // Only ApiException is caught here; other exceptions from this branch
                        // propagate to the caller.
                        e.printStackTrace()
                        (target as LoginActivity).showLoginError()
                    }
                }
            }

            3 -> {
                // A null City leaves the current city and its label unchanged.
                val city = stub as City?
                if (city != null) {
                    (target as PostActivity).city = (city)
                    ((target as PostActivity).binding as ActivityPostBinding).tvCity.text =
                        ((target as PostActivity).city.cityName)
                }
            }

            else -> {
                val result = stub as ActivityResult?
                LifecycleScopes.update(target as HWAutoStartGuideActivity)
                val activityManager = (target as HWAutoStartGuideActivity).getSystemService(
                    Context.ACTIVITY_SERVICE
                ) as ActivityManager
                // killBackgroundProcesses can throw, for example SecurityException without the
                // KILL_BACKGROUND_PROCESSES permission, and the error is only printed.
                try {
                    activityManager.killBackgroundProcesses("com.android.settings")
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }
}
