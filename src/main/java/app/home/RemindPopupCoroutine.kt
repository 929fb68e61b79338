/*
 * Suspending entry that hands straight off to the notice-reminder fetch.
 */
package app.home

suspend fun NewsViewModel.remindPopup() {
    this.fetchNoticeRemind()
}
