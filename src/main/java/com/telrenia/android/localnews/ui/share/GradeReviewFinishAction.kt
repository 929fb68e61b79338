/*
 * Closes the share activity, first posting a ShareEvent on the event bus when two stored review
 * flags are both true.
 */
package com.telrenia.android.localnews.ui.share

import com.telrenia.android.localnews.core.eventbus.ShareEvent
import com.tencent.mmkv.MMKV
import eventbus.EventBusHolder

class GradeReviewFinishAction(private val activity: ShareAppActivity) : () -> Unit {
    override fun invoke() {
        val review: Boolean = try {
            // A missing key reads as true, so this check passes until the flag is stored false; a
            // read failure counts as false.
            MMKV.defaultMMKV().decodeBool("grade_review_share_DONE", true)
        } catch (ex: Exception) {
            ex.toString()
            false
        }
        if (review) {
            val fromAction: Boolean = try {
                // Unlike the flag above, a missing key or a read failure here both give false.
                MMKV.defaultMMKV().decodeBool("grade_review_from_share_action", false)
            } catch (ex: Exception) {
                ex.toString()
                false
            }
            if (fromAction) {
                // With a null instance or bus, the safe calls skip the post, and the activity
                // still finishes.
                EventBusHolder.instance.get()?.bus(false)
                    ?.post(
                        ShareEvent::class.java.name, ShareEvent()
                    )
            }
        }
        // Finishing happens on every path, whatever the flags hold.
        activity.finish()
    }
}
