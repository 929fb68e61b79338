/*
 * Checks the text in the post editor and, if it passes, shows the sheet and starts posting in the
 * background. The length and text checks run on the caller's context. Then it switches to Main,
 * reads the editor, city and other activity state into locals, and launches an IO coroutine on the
 * view model's scope. In election mode that coroutine sends an election post; otherwise it sends a
 * regular post with tags and pictures.
 */
package com.telrenia.android.localnews.ui.post

import androidx.lifecycle.viewModelScope
import com.telrenia.android.localnews.br.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import textcheck.PostTextCheck
import app.deeplink.ViewUtils
import viewmodel.ElectionPostCoroutine
import post.startPost

class PostContentCoroutine(private val activity: PostActivity) {

    suspend fun invokeSuspend() {
        val validText = (activity.binding.etContent.text?.toString() ?: "")
        var canPost = true
        // A text of 29 characters shows the toast with "30" filled in and blocks posting; a text
        // of 30 or more characters can still be blocked by the text check below, with no toast
        // from this method.
        if ((activity.binding.etContent.text?.length ?: 0) < 30) {
            ViewUtils.showToast(
                activity.getString(
                    R.string.App_Post_Toast,
                    "30"
                )
            )
            canPost = false
        } else if (!PostTextCheck.isValidText(validText)) {
            canPost = false
        }


        // Showing the sheet and reading adapters and views touch the UI, so this part runs on Main
        // whatever dispatcher invoked the method.
        withContext(Dispatchers.Main) {
            if (canPost) {
                activity.showSheet()
                // An election post takes only content, city and camp; selected tags and pictures
                // are not sent.
                if (PostActivity.isElectionMode(activity.modeType)) {
                    val viewModel = activity.viewModel
                    val content = activity.binding.etContent.text?.toString() ?: ""
                    val city = activity.city
                    val electionCamp = activity.electionCamp
                    // Launching on viewModelScope ties the upload to the view model's lifetime
                    // rather than to this coroutine.
                    viewModel.viewModelScope.launch(Dispatchers.IO) {
                        ElectionPostCoroutine(
                            content,
                            city,
                            electionCamp,
                            viewModel
                        ).invokeSuspend()
                    }
                } else {
                    val viewModel = activity.viewModel
                    val content = activity.binding.etContent.text?.toString() ?: ""
                    val city = activity.city
                    // A regular post also takes the selected tags, the picture URIs and whether
                    // the camera was used.
                    val subjects = activity.selectAdapter.getTags()
                    val pictures = activity.picAdapter.getUris()
                    val isCamera = activity.isCamera
                    viewModel.viewModelScope.launch(Dispatchers.IO) {
                        startPost(
                            pictures,
                            viewModel,
                            activity,
                            content,
                            city,
                            subjects,
                            isCamera
                        )
                    }
                }
            }
        }

    }
}
