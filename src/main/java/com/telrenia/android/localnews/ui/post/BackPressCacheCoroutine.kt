/*
 * Saves the post being written as a JSON draft before the back press reaches the activity. The
 * outer invoke runs the nested writer on the IO dispatcher and then calls callBackPressedSuper on
 * the caller's context. Because withContext suspends until the write returns, the draft is stored
 * before that call. Election mode and normal posts use separate MMKV keys, so each mode keeps its
 * own draft.
 */
package com.telrenia.android.localnews.ui.post

import android.net.Uri
import com.telrenia.android.localnews.network.rsp.SubjectResp
import com.tencent.mmkv.MMKV
import json.JsonConverter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class BackPressCacheCoroutine(
    val activity: PostActivity,
    val content: String,
    val uris: List<Uri>,
    val subjects: List<SubjectResp>,
) {
    class CachePostDraftCoroutine(
        val activity: PostActivity,
        val content: String,
        val uris: List<Uri>,
        val subjects: List<SubjectResp>,
    ) {
        operator fun invoke() {
            // Both branches build the same draft from the text, the URIs as strings, the subjects,
            // the city and the camp; only the storage key differs.
            if (PostActivity.isElectionMode(activity.modeType)) {
                val draft = PostActivity.PostDraft(content, uris.map { it.toString() }, subjects, activity.city, activity.electionCamp)
                try {
                    MMKV.defaultMMKV()
                    val json = JsonConverter.getGson().toJson(draft)
                    // Serialization and write errors are caught and dropped, so the back press
                    // still goes through with no draft saved.
                    try {
                        MMKV.defaultMMKV().encode("key_post_cache_election_post", json)
                    } catch (e: Exception) {
                        e.toString()
                    }
                } catch (e: Exception) {
                    e.toString()
                }
            } else {
                val draft = PostActivity.PostDraft(content, uris.map { it.toString() }, subjects, activity.city, activity.electionCamp)
                try {
                    MMKV.defaultMMKV()
                    val json = JsonConverter.getGson().toJson(draft)
                    try {
                        MMKV.defaultMMKV().encode("key_post_cache_nor_post", json)
                    } catch (e: Exception) {
                        e.toString()
                    }
                } catch (e: Exception) {
                    e.toString()
                }
            }
        }
    }

    suspend operator fun invoke() {
        withContext(Dispatchers.IO) { CachePostDraftCoroutine(activity, content, uris, subjects).invoke() }
        activity.callBackPressedSuper()
    }
}
