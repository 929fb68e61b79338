/*
 * Shows five comment-notification switches and saves their state when the screen is paused. init
 * fills each switch from the current user. When UserCenter has no user, init loads one from the
 * auth model stored in MMKV. setupViews attaches one listener per switch, each built with this
 * activity. onPause sends the configuration through NoticeViewModel.updateNoticeConf on a
 * background coroutine, but only when pendingSave is true.
 */
package com.telrenia.android.localnews.ui.home

import app.api.UserCenter
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import app.event.BaseBindingActivity
import com.telrenia.android.localnews.br.R
import com.telrenia.android.localnews.model.AuthModel
import com.tencent.mmkv.MMKV
import databinding.ActivityNoticeSettingBinding
import home.CommentNoticeListener
import home.LikeContentNoticeListener
import home.LikeNoticeListener
import app.home.NoticeViewModel
import home.ReferNoticeListener
import home.ReplyNoticeListener
import app.home.updateNoticeConf
import json.JsonConverter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.deeplink.CoroutineScopes
import androidx.lifecycle.viewModelScope

class NoticeSettingActivity :
    BaseBindingActivity<ActivityNoticeSettingBinding>() {
    companion object

    /**
     * Gate for onPause, which clears it before launching the save, so a later pause saves again
     * only if it has been set true once more.
     */
    var pendingSave = false

    /**
     * Created together with the activity; its viewModelScope runs the save launched in onPause.
     */
    val scope = NoticeViewModel()

    override fun init() {
        val title = getString(R.string.App_Comment_Push_Settings)
        setToolbarTitle(title)
        mToolbarBinding.actionRightMainMenu.visibility = View.GONE


        // Use the cached user, otherwise restore it from the stored auth model
        val user = UserCenter.user?.also {
            it.toString()
        } ?: kotlin.run {
            // Any exception from reading MMKV or from parsing the JSON is caught and gives a null
            // model, and that null result is then written back to UserCenter.user.
            val model = try {
                val json = try {
                    MMKV.defaultMMKV()?.decodeString("key_auth_model") ?: ""
                } catch (e: Exception) {
                    e.toString()
                    ""
                }
                JsonConverter.getInstance().fromJson(json, AuthModel::class.java)
            } catch (e: Exception) {
                e.toString()
                null
            }
            UserCenter.user = model?.user
            UserCenter.user.toString()
            UserCenter.user
        }
        // A flag equal to 1 checks its switch, and any other value, such as 0, leaves it
        // unchecked; with no user at all, every switch keeps its initial state.
        user?.let {
            binding.menuPushLike.getSwitch().isChecked = it.likeNotice == 1
            binding.menuPushReply.getSwitch().isChecked = it.replyNotice == 1
            binding.menuPushRefer.getSwitch().isChecked = it.referNotice == 1
            binding.menuPushCommentNotice.getSwitch().isChecked = it.commentNotice == 1
            binding.menuPushLikeContentNotice.getSwitch().isChecked = it.likeContentNotice == 1
        }
    }

    override fun onPause() {
        super.onPause()
        if (pendingSave) {
            pendingSave = false
            // Runs on Dispatchers.IO with the shared exception handler in its context, and
            // clearing the flag first means a quick second pause does not launch a duplicate
            // update.
            scope.viewModelScope.launch(
                Dispatchers.IO + CoroutineScopes.exceptionHandler,
                block = { scope.updateNoticeConf() }
            )
        }
    }

    override fun createBinding(parent: ViewGroup?): ActivityNoticeSettingBinding =
        ActivityNoticeSettingBinding.inflate(layoutInflater, parent, false)

    override fun setupViews() {

        binding.menuPushLike.getSwitch().setOnCheckedChangeListener(LikeNoticeListener(this))
        binding.menuPushReply.getSwitch().setOnCheckedChangeListener(ReplyNoticeListener(this))
        binding.menuPushRefer.getSwitch().setOnCheckedChangeListener(ReferNoticeListener(this))
        binding.menuPushCommentNotice.getSwitch().setOnCheckedChangeListener(CommentNoticeListener(this))
        binding.menuPushLikeContentNotice.getSwitch().setOnCheckedChangeListener(LikeContentNoticeListener(this))
    }
}
