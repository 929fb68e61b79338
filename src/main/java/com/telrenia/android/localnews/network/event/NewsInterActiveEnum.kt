/*
 * Lists the interaction kinds for news items. Each actionName is the exact string NewsEvent sends
 * in its action field.
 */
package com.telrenia.android.localnews.network.event

enum class NewsInterActiveEnum(val actionName: String) {
    ActionRead("read"),
    ActionLike("like"),
    ActionNotLike("not_like"),// 取消点赞
    ActionShare("share"),
    ActionComment("comment"),
    ActionNotComment("not_comment"),// 取消评论
    ActionFavorites("favorites"),// 收藏
    ActionNotFavorites("not_favorites"),// 删除收藏
    ActionNotInterested("not_interested"),// 不感兴趣
    ActionReport("report")// 报告
}
