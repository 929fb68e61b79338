/*
 * Keeps the followed news tags in MMKV as an indexed array: a count under
 * "mmkv_key_news_follow_tags_array_index" and one JSON entry per position under
 * "mmkv_key_news_follow_tags" plus the index. isFollowing and getFollow only read that array,
 * while followTag sends a follow or unfollow request and, on success, rewrites the array under the
 * mutex. getFollow first runs a sync request while synced is false. If an entry fails to parse,
 * the reader reports it to Crashlytics and deletes the whole stored array, so later reads find
 * nothing until followTag writes it again.
 */
package app.dalrovio

import android.text.TextUtils
import app.api.ApiServiceHolder
import app.api.UserCenter
import app.deeplink.MmkvStore
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.telrenia.android.localnews.model.AuthModel
import com.telrenia.android.localnews.model.UserNewsTag
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import json.JsonConverter

object NewsTagRepository {
    /**
     * Serializes the read-modify-write in followTag so two successful requests cannot each read
     * the old array and overwrite the other's change; the readers do not take it.
     */
    val mutex = Mutex()

    @Volatile
    var synced: Boolean = false

    /**
     * Matches case-insensitively, so "Sports" finds a stored "sports"; returns false when the
     * array is missing, empty or was just cleared.
     */
    fun isFollowing(tagName: String): Boolean {
        // Read the followed tags stored in MMKV; entries read before a failure are kept
        val localList = ArrayList<UserNewsTag>()
        var temp = ""
        try {
            // MMKV returns 0 for a missing int key, so with no stored array the loop does not run.
            val count = try { MMKV.defaultMMKV().decodeInt("mmkv_key_news_follow_tags_array_index") } catch (e: Exception) { e.toString(); 0 }
            for (i in 0 until count) {
                val key = "mmkv_key_news_follow_tags${i}"
                temp = try { MMKV.defaultMMKV().decodeString(key) ?: "" } catch (e: Exception) { e.toString(); "" }
                // A missing slot decodes to "" and is skipped, so a gap does not end the loop.
                if (!TextUtils.isEmpty(temp)) {
                    // Malformed JSON throws out of the loop into the catch below; temp still holds
                    // the bad string for the report.
                    localList.add(JsonConverter.getGson().fromJson<UserNewsTag>(temp, UserNewsTagType().type))
                }
            }
        } catch (error: Throwable) {
            // Report the unreadable entry and clear the stored array
            try {
                // Uses the cached user or, if none, parses AuthModel from "key_auth_model" and
                // caches its user; if both fail the key is set to "".
                FirebaseCrashlytics.getInstance().setCustomKey("User", (UserCenter.user ?: run {
                    val json = try { MMKV.defaultMMKV().decodeString("key_auth_model") ?: "" } catch (e: Exception) { e.toString(); "" }
                    UserCenter.user = try { JsonConverter.getGson().fromJson(json, AuthModel::class.java) } catch (e: Exception) { e.toString(); null }?.user
                    UserCenter.user
                })?.toString() ?: "")
                FirebaseCrashlytics.getInstance().setCustomKey("Data", "MMKV getArray key mmkv_key_news_follow_tags, tempValue $temp, class ${UserNewsTag::class}")
                FirebaseCrashlytics.getInstance().recordException(error)
                // Entries are removed before the count, because removing the count first would
                // make the loop read 0 and leave the entries behind.
                MMKV.defaultMMKV().run {
                    val count = try { MMKV.defaultMMKV().decodeInt("mmkv_key_news_follow_tags_array_index") } catch (e: Exception) { e.toString(); 0 }
                    for (i in 0 until count) {
                        removeValueForKey("mmkv_key_news_follow_tags${i}")
                    }
                    removeValueForKey("mmkv_key_news_follow_tags_array_index")
                }
            } catch (e: Exception) {
                // Failures while reporting are swallowed, so the method still returns whatever was
                // read before the error.
                e.toString()
            }
        }

        return localList.any { tagName.equals(it.tag, ignoreCase = true) }
    }

    /**
     * Sends type 1 to follow and 2 to unfollow. The result becomes true only in the success block,
     * so the return value shows whether that block had run by the time onSuccessLaunch returned.
     */
    suspend fun followTag(
        tags: List<String>,
        follow: Boolean,
    ): Boolean {
        var result = false
        val type = if (follow) 1 else 2

        val newsFlow = ApiServiceHolder.requestFlow {
            val params = HashMap<String, Any?>()
            params["type"] = type
            params["list"] = tags
            followNewsTag(params)
        }.catch {
            it.message
        }
        ApiServiceHolder.onSuccessLaunch(newsFlow) {
            mutex.withLock {
                // Read the followed tags stored in MMKV; entries read before a failure are kept
                val stored = ArrayList<UserNewsTag>()
                var temp = ""
                try {
                    val count = try { MMKV.defaultMMKV().decodeInt("mmkv_key_news_follow_tags_array_index") } catch (e: Exception) { e.toString(); 0 }
                    for (i in 0 until count) {
                        val key = "mmkv_key_news_follow_tags${i}"
                        temp = try { MMKV.defaultMMKV().decodeString(key) ?: "" } catch (e: Exception) { e.toString(); "" }
                        if (!TextUtils.isEmpty(temp)) {
                            stored.add(JsonConverter.getGson().fromJson<UserNewsTag>(temp, FollowTagListType().type))
                        }
                    }
                } catch (error: Throwable) {
                    // Report the unreadable entry and clear the stored array
                    try {
                        FirebaseCrashlytics.getInstance().setCustomKey("User", (UserCenter.user ?: run {
                            val json = try { MMKV.defaultMMKV().decodeString("key_auth_model") ?: "" } catch (e: Exception) { e.toString(); "" }
                            UserCenter.user = try { JsonConverter.getGson().fromJson(json, AuthModel::class.java) } catch (e: Exception) { e.toString(); null }?.user
                            UserCenter.user
                        })?.toString() ?: "")
                        FirebaseCrashlytics.getInstance().setCustomKey("Data", "MMKV getArray key mmkv_key_news_follow_tags, tempValue $temp, class ${UserNewsTag::class}")
                        FirebaseCrashlytics.getInstance().recordException(error)
                        MMKV.defaultMMKV().run {
                            val count = try { MMKV.defaultMMKV().decodeInt("mmkv_key_news_follow_tags_array_index") } catch (e: Exception) { e.toString(); 0 }
                            for (i in 0 until count) {
                                removeValueForKey("mmkv_key_news_follow_tags${i}")
                            }
                            removeValueForKey("mmkv_key_news_follow_tags_array_index")
                        }
                    } catch (e: Exception) {
                        e.toString()
                    }
                }
                val array = stored.toMutableList()
                // Adds only tags not already present, ignoring case, each stamped with the current
                // time. Example: stored ["news"] and tags ["News", "sport", "SPORT"] add one
                // entry, "sport"; the second "SPORT" finds it and is skipped.
                if (follow) {
                    tags.forEach { tag ->
                        if (array.none { it.tag.equals(tag, ignoreCase = true) }) {
                            array.add(UserNewsTag(tag, System.currentTimeMillis()))
                        }
                    }
                } else {
                    // Removes every stored entry whose tag equals any requested tag, ignoring
                    // case.
                    array.removeAll { userNewsTag -> tags.any { it.equals(userNewsTag.tag, ignoreCase = true) } }
                }
                // Rewrites the whole array; if the read above failed partway, it holds only the
                // entries read before the failure plus this change.
                MmkvStore.putArray("mmkv_key_news_follow_tags", array)
                result = true
            }
        }
        return result
    }

    suspend fun getFollow(): List<UserNewsTag> {
        // Not synced yet: run the request before reading the stored tags
        if (!synced) {
            // Runs only while synced is false; the local read below starts after onSuccessLaunch
            // returns.
            ApiServiceHolder.onSuccessLaunch(
                ApiServiceHolder.requestFlow { RequestFlowBlock(it) }.catch { newsFlowErrorHandler(it) },
                block = { it.followTagFetchSuspend() },
            )
        }

        // Read the followed tags stored in MMKV; entries read before a failure are kept
        val resultList = ArrayList<UserNewsTag>()
        var temp = ""
        // Same read and recovery as in isFollowing, without the mutex, so it can overlap a write
        // in followTag.
        try {
            val count = try { MMKV.defaultMMKV().decodeInt("mmkv_key_news_follow_tags_array_index") } catch (e: Exception) { e.toString(); 0 }
            for (i in 0 until count) {
                val key = "mmkv_key_news_follow_tags${i}"
                temp = try { MMKV.defaultMMKV().decodeString(key) ?: "" } catch (e: Exception) { e.toString(); "" }
                if (!TextUtils.isEmpty(temp)) {
                    resultList.add(JsonConverter.getGson().fromJson<UserNewsTag>(temp, NewsTagListType().type))
                }
            }
        } catch (error: Throwable) {
            // Report the unreadable entry and clear the stored array
            try {
                FirebaseCrashlytics.getInstance().setCustomKey("User", (UserCenter.user ?: run {
                    val json = try { MMKV.defaultMMKV().decodeString("key_auth_model") ?: "" } catch (e: Exception) { e.toString(); "" }
                    UserCenter.user = try { JsonConverter.getGson().fromJson(json, AuthModel::class.java) } catch (e: Exception) { e.toString(); null }?.user
                    UserCenter.user
                })?.toString() ?: "")
                FirebaseCrashlytics.getInstance().setCustomKey("Data", "MMKV getArray key mmkv_key_news_follow_tags, tempValue $temp, class ${UserNewsTag::class}")
                FirebaseCrashlytics.getInstance().recordException(error)
                MMKV.defaultMMKV().run {
                    val count = try { MMKV.defaultMMKV().decodeInt("mmkv_key_news_follow_tags_array_index") } catch (e: Exception) { e.toString(); 0 }
                    for (i in 0 until count) {
                        removeValueForKey("mmkv_key_news_follow_tags${i}")
                    }
                    removeValueForKey("mmkv_key_news_follow_tags_array_index")
                }
            } catch (e: Exception) {
                e.toString()
            }
        }

        // May be partial or empty when an entry failed to parse.
        return resultList
    }
}
