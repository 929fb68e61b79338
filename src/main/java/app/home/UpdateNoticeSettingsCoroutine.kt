/*
 * Marks a notice read in the local cache, and a uid of 0 selects the overload that omits it.
 */
package app.home

suspend fun NoticeViewModel.updateNoticeSettings(uid: Long, uid2: Long, action: Int) {
        if (uid == 0L) {
            this.db.getCacheDao().markNoticeRead(uid2, action)
        } else {
            this.db.getCacheDao().markNoticeRead(uid2, uid, action)
        }
}
