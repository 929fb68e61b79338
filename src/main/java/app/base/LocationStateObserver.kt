package app.base

import com.telrenia.android.localnews.ui.MainActivity

/** A change of the location state: the Me tab's badge, which shows it, is redrawn. */
class LocationStateObserver(private val activity: MainActivity) : (Int?) -> Unit {
    override fun invoke(state: Int?) = activity.updateMeBadge()
}
