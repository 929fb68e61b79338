/*
 * Edits the signed-in user's do-not-disturb and sound/vibration flags, where 1 means on. init
 * loads the user's flags into the switches and records them as the last sent values. The switch
 * listeners then change that same user object. onStop sends both flags in one update only when one
 * of them differs, using a scope shared by all instances, and stores the server's user through
 * UserCenter.
 */
package com.telrenia.android.localnews.ui.settings

import android.content.Context
import android.content.Intent
import android.view.ViewGroup
import app.api.ApiServiceHolder
import app.api.UserCenter
import app.deeplink.ViewUtils
import app.news.repository.NewsRepository
import app.settings.InitStyleCoroutine
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.telrenia.android.localnews.br.R
import com.telrenia.android.localnews.db.NewsDb
import app.event.BaseBindingActivity
import app.settings.NotificationDndSwitchListener
import app.settings.NotificationSoundSwitchListener
import com.telrenia.android.localnews.network.rsp.User
import databinding.ActivityNewsNotificationSettingsBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * The news notification settings: do-not-disturb and sound/vibration. The switches change the
 * signed-in user; a changed user is sent with /api/user/updateNoticeConf when the screen stops,
 * and the server's answer is stored.
 */
class NewsNotificationSettingsActivity : BaseBindingActivity<ActivityNewsNotificationSettingsBinding>() {
    companion object {
        fun start(context: Context, from: String) {
            context.startActivity(Intent(context, NewsNotificationSettingsActivity::class.java).putExtra("from", from))
        }

        /**
         * The scope belongs to the companion and has a SupervisorJob, so a request started in
         * onStop is not tied to this activity's lifecycle, and one failed request does not cancel
         * later ones.
         */
        private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

        fun applyStyle(activity: NewsNotificationSettingsActivity) {
            ViewUtils.setStatusBarColor(activity, ContextCompat.getColor(activity, R.color.c1))
        }
    }

    val newsRepository by lazy { NewsRepository(NewsDb.getInstance(this)) }
    private var user: User? = null
    /**
     * These hold the last values sent: do-not-disturb off and sound on until init copies the
     * user's own.
     */
    private var sentDnd = 0
    private var sentSound = 1

    override fun createBinding(parent: ViewGroup?): ActivityNewsNotificationSettingsBinding =
        ActivityNewsNotificationSettingsBinding.inflate(layoutInflater, parent, false)

    override fun init() {
        // The header shows how a notification looks: the newest resident news and the weather.
        lifecycleScope.launch { InitStyleCoroutine(this@NewsNotificationSettingsActivity)(this) }
        // Without a signed-in user, the switches keep their layout state, and setupViews and
        // onStop do nothing.
        val user = UserCenter.getUser() ?: return
        this.user = user
        sentDnd = user.dndMode
        sentSound = user.soundVibration
        binding.switchDnd.isChecked = user.dndMode == 1
        binding.switchSound.isChecked = user.soundVibration == 1
    }

    override fun setupViews() {
        val user = user ?: return
        binding.switchDnd.setOnCheckedChangeListener(NotificationDndSwitchListener(this, user))
        binding.switchSound.setOnCheckedChangeListener(NotificationSoundSwitchListener(this, user))
    }

    override fun onStop() {
        super.onStop()
        val user = user ?: return
        // If nothing differs from the last send, no request is made. For example, switching a flag
        // on and back off before stopping sends nothing.
        if (user.dndMode == sentDnd && user.soundVibration == sentSound) return
        // These values are marked as sent before the request completes. A failed request is
        // therefore not repeated on the next stop unless a flag changes again.
        sentDnd = user.dndMode
        sentSound = user.soundVibration
        val body = hashMapOf<String, Any?>("dnd_mode" to user.dndMode, "sound_vibration" to user.soundVibration)
        scope.launch {
            ApiServiceHolder.onSuccessLaunch(ApiServiceHolder.requestFlow { updateNoticeConf(body) }) {
                UserCenter.updateUser(it)
            }
        }
    }
}
