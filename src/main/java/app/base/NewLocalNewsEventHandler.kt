package app.base

import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.telrenia.android.localnews.br.R
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.launch
import location.CityLocator

class NewLocalNewsEventHandler(private val activity: com.telrenia.android.localnews.ui.MainActivity) :
    Lambda<Unit>(1), Function1<com.telrenia.android.localnews.core.eventbus.NewLocalNewsEvent, Unit> {

    override fun invoke(it: com.telrenia.android.localnews.core.eventbus.NewLocalNewsEvent) {
        activity.lifecycleScope.launch {
            // getOrCreateBadge reuses any existing badge on the local tab, so repeated events keep
            // a single badge.
            val badgeDrawable =
                activity.binding.bottomNavView.getOrCreateBadge(R.id.navigation_local)
            // Notification state is reread on every event so the field follows the current
            // setting.
            activity.notificationDisabled = !CityLocator.isLocationOpenModifyFromMy()
            badgeDrawable.setBackgroundColor(ContextCompat.getColor(activity, R.color.badge_background))
            badgeDrawable.setVisible(true)
        }
    }
}
