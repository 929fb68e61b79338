/*
 * Lets the user edit their nickname. The field is filled from the cached user, or from the auth
 * model stored in MMKV when no user is cached, and the keyboard opens once the field is drawn.
 * Tapping save shows a loading dialog and passes the text to NickNameViewModel. Its resultLiveData
 * later dismisses that dialog. On success the new name is written into UserCenter, a
 * RefreshUserEvent is posted and the screen closes; on failure the returned description is shown
 * and the screen stays open.
 */
package com.telrenia.android.localnews.ui.modifynickname

import app.api.UserCenter
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.activity.viewModels
import androidx.core.view.doOnPreDraw
import androidx.viewbinding.ViewBinding
import app.event.BaseBindingActivity
import com.telrenia.android.localnews.br.R
import com.telrenia.android.localnews.core.eventbus.RefreshUserEvent
import com.telrenia.android.localnews.model.AuthModel
import com.tencent.mmkv.MMKV
import databinding.ActivityModifyNickNameBinding
import app.dialog.LoadingTipDialog
import eventbus.EventBusHolder
import json.JsonConverter
import nickname.NickNameViewModel
import app.deeplink.setClickListener
import app.deeplink.showToast

class ModifyNickNameActivity : BaseBindingActivity<ActivityModifyNickNameBinding>() {

    /**
     * Scoped to this activity, so the save request and its result survive configuration changes.
     */
    private val viewModel by viewModels<NickNameViewModel>()

    /**
     * Created on first use and reused for every save, so the isDialogShowing checks below always
     * query the same dialog instance.
     */
    private val presenter by lazy {LoadingTipDialog() }

    override fun init() {
        setToolbarTitle(getString(R.string.App_Nickname_Edit))
        mToolbarBinding.actionRightMainMenu.visibility = View.GONE
        binding.run {
            // Falls back to the stored auth model when no user is cached yet
            val user = UserCenter.user ?: run {
                val authModel = try {
                    val json = try {
                        MMKV.defaultMMKV().decodeString("key_auth_model") ?: ""
                    } catch (e: Exception) {
                        ""
                    }
                    // A failure while reading the stored string or parsing it as AuthModel leaves
                    // authModel null, so the field stays empty.
                    JsonConverter.mConverter.deserialize(json, AuthModel::class.java)
                } catch (e: Exception) {
                    null
                }
                // Caches the restored user in UserCenter so later reads skip the storage lookup; a
                // null authModel stores null.
                UserCenter.user = authModel?.user
                UserCenter.user
            }
            if (user != null && user.name.isNotEmpty()) {
                etNickName.setText(user.name)
                // Puts the cursor after the name. For example, a 6-character name gives selection
                // 6.
                etNickName.setSelection(etNickName.getText()?.length ?: 0)
            }
        }
    }

    override fun setupViews() {
        binding.run {
            tvSave.setClickListener {
                showLoadingTipDialog()
                viewModel.saveNickName(etNickName.text.toString())
            }

            etNickName.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                }

                override fun afterTextChanged(s: Editable?) {
                    val length = s?.length ?: 0
                    // Text over 25 characters loses its last character. Because setText fires this
                    // watcher again, pasted text reaching 27 characters is cut to 26 and then to
                    // 25, with a toast each round.
                    if (length > 25) {
                        showToast(R.string.App_Nickname_Wrong)
                        etNickName.setText(s?.subSequence(0, s.length - 1)?.toString() ?: "")
                        etNickName.setSelection(etNickName.selectionStart.coerceAtMost(length))
                    }
                }
            })

            etNickName.run {
                // Waits for the first draw and then posts, so focus and the keyboard are requested
                // only once the field is laid out.
                doOnPreDraw {
                    post {
                        requestFocus()
                        (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).showSoftInput(
                            this,
                            InputMethodManager.SHOW_IMPLICIT
                        )
                    }
                }
            }
        }



        // The result is destructured by position into success flag, error description and saved
        // name.
        viewModel.resultLiveData.observe(this, { (success, description, name) ->
            dismissLoadingTipDialog()
            if (success) {
                // Updates the cached user's name so other screens see it without reloading.
                UserCenter.getUser()?.let { user ->
                    user.name = name
                    UserCenter.updateUser(user)
                }
                val event = RefreshUserEvent()
                // When bus() returns null, no refresh event is sent, but the screen still
                // finishes.
                EventBusHolder.bus()?.run {
                    channel(false).post(RefreshUserEvent::class.java.name, event)
                }
                finish()
            } else {
                binding.run {
                    // On failure the screen stays open with the description shown, so the user can
                    // edit the name and retry.
                    tvErrorTip.setText(description)
                }
            }
        })
    }

    private fun showLoadingTipDialog() {
        // Skips a second show when save is tapped while a request is still pending.
        if (!presenter.isDialogShowing()){
            presenter.show(supportFragmentManager)
        }
    }

    private fun dismissLoadingTipDialog() {
        // Only dismisses a dialog that is actually showing.
        if (presenter.isDialogShowing()){
            presenter.dismiss()
        }
    }

    override fun createBinding(parent: ViewGroup?): ActivityModifyNickNameBinding {
        return ActivityModifyNickNameBinding.inflate(layoutInflater, parent, false)
    }

    companion object
}
