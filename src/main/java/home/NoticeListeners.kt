package home

import android.widget.CompoundButton
import app.api.UserCenter
import com.telrenia.android.localnews.network.rsp.User
import com.telrenia.android.localnews.ui.home.NoticeSettingActivity

/**
 * A switch of the notice settings: stores the choice (1 on, 0 off) on the signed-in user and marks
 * the screen to send the settings when it pauses. Without a user nothing changes.
 */
abstract class NoticeSwitchListener(
    private val activity: NoticeSettingActivity,
    private val store: (User, Int) -> Unit,
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        val user = UserCenter.user ?: return
        store(user, if (isChecked) 1 else 0)
        activity.pendingSave = true
    }
}

class LikeNoticeListener(activity: NoticeSettingActivity) : NoticeSwitchListener(activity, { u, v -> u.likeNotice = v })

class ReplyNoticeListener(activity: NoticeSettingActivity) : NoticeSwitchListener(activity, { u, v -> u.replyNotice = v })

class ReferNoticeListener(activity: NoticeSettingActivity) : NoticeSwitchListener(activity, { u, v -> u.referNotice = v })

class CommentNoticeListener(activity: NoticeSettingActivity) : NoticeSwitchListener(activity, { u, v -> u.commentNotice = v })

class LikeContentNoticeListener(activity: NoticeSettingActivity) :
    NoticeSwitchListener(activity, { u, v -> u.likeContentNotice = v })
