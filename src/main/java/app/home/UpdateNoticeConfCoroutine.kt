/*
 * Sends the current user's five notice switches to the server. The user comes from the user
 * center, or else is parsed from the auth model JSON saved in MMKV. If neither gives a user,
 * nothing is sent.
 */
package app.home

import app.api.ApiServiceHolder
import app.api.UserCenter
import json.JsonConverter
import request.FlowConfig
import request.CancellationFilter
import com.telrenia.android.localnews.model.AuthModel
import com.telrenia.android.localnews.network.req.NoticeConfigReq
import com.tencent.mmkv.MMKV
import java.util.ArrayList
import java.util.concurrent.CancellationException

suspend fun NoticeViewModel.updateNoticeConf() {
    val user = UserCenter.user?.also {
        it.toString()
    } ?: run {
        // Fall back to the auth model saved in MMKV when no user is cached
        val authModel = try {
            // If nothing is stored or the read fails, the text keeps this initial value, and any
            // parse failure in the outer try gives null.
            var authJson = ""
            try {
                val saved = MMKV.defaultMMKV().decodeString("key_auth_model")
                if (saved != null) {
                    authJson = saved
                }
            } catch (e: Exception) {
                e.toString()
            }
            JsonConverter.getInstance().fromJson(authJson, AuthModel::class.java) as AuthModel?
        } catch (e: Exception) {
            e.toString()
            null
        }
        authModel?.user
    }.also {
        // This also runs when a cached user was found, reassigning the same object, and it stores
        // null when no user could be found.
        UserCenter.user = it
    }.also {
        it.toString()
    } ?: return

    val helper = ApiServiceHolder.requestHelper
    // One of the callbacks posts an empty list to the notice list, and the last one does nothing.
    helper.request(
        helper.requestFlow {
            switchNotice(NoticeConfigReq(user.replyNotice, user.referNotice, user.likeNotice, user.commentNotice, user.likeContentNotice))
        },
        FlowConfig(true, object : CancellationFilter {
            override fun isCancellation(e: Throwable): Boolean {
                return e is CancellationException
            }
        }),
        { noticeList.postValue(ArrayList()) },
        {}
    )
}
