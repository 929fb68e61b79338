/*
 * Sets the main image of the share screenshot layout and then signals completion through a shared
 * flag and a posted callback. A loaded drawable is used when present. Otherwise a placeholder is
 * chosen by news type. For Discuss items, the placeholder also depends on an auth model read as
 * JSON from MMKV.
 */
package com.telrenia.android.localnews.ui.share

import android.graphics.drawable.Drawable
import databinding.ViewShareImageToScreenshotBinding as ShareBinding
import com.telrenia.android.localnews.br.R
import com.telrenia.android.localnews.model.AuthModel
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.ObjTypeEnum
import com.tencent.mmkv.MMKV
import json.JsonConverter
import kotlin.jvm.internal.Ref

class ShareImageLoadTask(
    private val drawable: Drawable?,
    private val binding: ShareBinding,
    private val news: News,
    private val state: Ref.BooleanRef,
    private val activity: ShareAppActivity,
    private val callback: Runnable
) : Runnable {
    override fun run() {
        // A loaded drawable always wins, whatever the news type.
        if (drawable != null) {
            binding.imageView.setImageDrawable(drawable)
        } else if (news.objType == ObjTypeEnum.Post.type) {
            binding.imageView.setImageResource(R.drawable.ic_launcher_share)
        } else if (news.objType == ObjTypeEnum.Discuss.type) {
            // The inner catch turns a failed read into an empty string, and the outer catch turns
            // any parse failure into a null model.
            val model: AuthModel? = try {
                val json = try {
                    // A missing key is read as an empty string.
                    MMKV.defaultMMKV().decodeString("key_auth_model") ?: ""
                } catch (ex: Exception) {
                    ex.toString()
                    ""
                }
                JsonConverter.getInstance().fromJson(
                    json, AuthModel::class.java
                )
            } catch (ex: Exception) {
                ex.toString()
                null
            }
            // Only the exact value "US" selects the election image. A null model, or a flag such
            // as "us", gives the default loading image.
            val isElectionLoad = model?.electionFlag == "US"
            binding.imageView.setImageResource(if (isElectionLoad) R.drawable.small_election_share else R.drawable.big_news_loading)
        } else {
            binding.imageView.setImageResource(R.drawable.big_news_loading)
        }
        // Here the flag is set after the image, whereas the default image task sets it first.
        state.element = true
        // Posted, not run inline, so the callback runs on a later main loop pass.
        activity.mainHandler.post(callback)
    }
}
