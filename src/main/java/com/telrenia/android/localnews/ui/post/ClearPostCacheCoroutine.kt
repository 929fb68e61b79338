/*
 * Deletes the saved post draft for the activity's current mode, using the same election or normal
 * key that the back-press cache writes. A removal error is caught and ignored.
 */
package com.telrenia.android.localnews.ui.post

import com.tencent.mmkv.MMKV

class ClearPostCacheCoroutine(val activity: PostActivity) {
    operator fun invoke() {
        if (PostActivity.isElectionMode(activity.modeType)) {
            try {
                MMKV.defaultMMKV().removeValueForKey("key_post_cache_election_post")
            } catch (e: Exception) {
                e.toString()
            }
        } else {
            try {
                MMKV.defaultMMKV().removeValueForKey("key_post_cache_nor_post")
            } catch (e: Exception) {
                e.toString()
            }
        }
    }
}
