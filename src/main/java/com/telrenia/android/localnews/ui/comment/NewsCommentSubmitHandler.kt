/*
 * Handles a comment submission. Blank text is ignored; otherwise the input is validated on Main.
 * If there is no stored third-party auth and the saved login-prompt time fails the isToday check,
 * it records the current time, shows the reply dialog and opens LoginActivity for a result. In
 * every other case it calls runOnUi.
 */
package com.telrenia.android.localnews.ui.comment

import android.content.Intent
import com.telrenia.android.localnews.model.ThirdAuthModel
import com.telrenia.android.localnews.ui.login.LoginActivity
import com.tencent.mmkv.MMKV
import databinding.ActivityNewsCommentBinding
import json.JsonConverter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.deeplink.DateHelper

internal class NewsCommentSubmitHandler(
    private val binding: ActivityNewsCommentBinding,
    private val activity: NewsCommentActivity
) {
    suspend operator fun invoke() {
        // Null text counts as empty, and trimming means whitespace-only input does nothing.
        val content = (binding.etComment.text
            ?: "").toString().trim()
        if (content.isNotEmpty()) withContext(Dispatchers.Main) {
            if (activity.validateInput(true)) {
                // A failed read or parse yields null, which is treated the same as having no
                // stored auth.
                val thirdAuthModel: ThirdAuthModel? = runCatching {
                    JsonConverter.instance().fromJson(runCatching {
                        MMKV.defaultMMKV().decodeString("third_auth_key") ?: ""
                    }.onFailure {
                        it.toString()
                    }.getOrDefault(""), ThirdAuthModel::class.java)
                }.onFailure {
                    it.toString()
                }.getOrNull()
                // A failed read falls back to 0L.
                val action: Long =
                    runCatching { MMKV.defaultMMKV().decodeLong("last_comment_news_do_login_time") }.onFailure {
                        it.toString()
                    }.getOrDefault(0L)
                if (thirdAuthModel == null && !DateHelper.isToday(action)) {
                    // The time is saved before login opens, so the isToday check sees this prompt
                    // on later submissions.
                    runCatching {
                        MMKV.defaultMMKV().encode(
                            "last_comment_news_do_login_time",
                            System.currentTimeMillis()
                        )
                    }.onFailure {
                        it.toString()
                    }
                    activity.showReplyDialog()
                    activity.resultLauncher.launch(Intent(
                        activity,
                        LoginActivity::class.java
                    ).apply {
                        putExtra("extra_key_is_get_result", true)
                        putExtra(
                            "extra_key_from",
                            LoginActivity.EntrySource.Comment
                        )
                    })
                } else {
                    activity.runOnUi()
                }
            }
        }
    }
}
