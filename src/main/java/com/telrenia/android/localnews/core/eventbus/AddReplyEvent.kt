/*
 * Wraps one added ReplyComment so it can be posted as an event.
 */
package com.telrenia.android.localnews.core.eventbus

import com.telrenia.android.localnews.network.rsp.comment.ReplyComment

class AddReplyEvent(val replyInfo: ReplyComment)
