package app.base

import com.telrenia.android.localnews.core.eventbus.NoticeBadgeEvent
import com.telrenia.android.localnews.ui.MainActivity

// The main screen's handlers that stand in this folder under another name.

typealias AddAppShortCutHandler = AddShortcutAction

typealias NoticePermissionDialogHandler = NoticePermissionAction

/** The share popup's cover answer, which the main screen does not need. */
typealias ShareDropdownCallback = NoOpBooleanHandler

/** Kind 0 of DispatchRunnable: opens the notice tab at a pushed item. */
typealias PushNewsRunnable = DispatchRunnable

/** What the main screen holds while an in-app update waits to be installed. */
typealias DeepLinkDialog = InstallStateListener

/** The deep-link popup's answer: shown, it frees the queue for the next dialog; else the feed refreshes. */
class DeepLinkPopCallback(private val activity: MainActivity) : (Boolean) -> Unit {
    override fun invoke(clickable: Boolean) {
        if (clickable) {
            activity.newsPopup?.clickable = false
            activity.dialogQueueManager.showNext()
        } else {
            activity.viewModel.refresh()
        }
    }
}

/** The notice count from the view model, shown on the notice tab's badge. */
class NoticeBadgeObserver(private val activity: MainActivity) : (Int?) -> Unit {
    override fun invoke(count: Int?) = NoticeBadgeAction(activity).invoke(NoticeBadgeEvent(count ?: 0))
}

/** The feed's refreshing state drives the refresh icon on the current tab. */
class RefreshDataAction(private val activity: MainActivity) : (Boolean?) -> Unit {
    override fun invoke(refreshing: Boolean?) {
        if (refreshing == true) activity.updateRefreshIcon(true, -1) else activity.updateRefreshIcon(false, 0)
    }
}
