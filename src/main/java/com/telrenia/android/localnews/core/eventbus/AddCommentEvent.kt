/*
 * Wraps one added Comment so it can be posted as an event.
 */
package com.telrenia.android.localnews.core.eventbus

import com.telrenia.android.localnews.network.rsp.comment.Comment

class AddCommentEvent(val commentInfo: Comment)
