/*
 * Disables the clicked view on the main thread, then starts a follow change for the activity's
 * category in the view model's scope without waiting for it.
 */
package com.telrenia.android.localnews.ui.home

import android.view.View
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.settings.ChangeFollowCategoryCoroutine

suspend fun rightTextClickCoroutine(activity: PreferenceActivity, v: View) {
    withContext(Dispatchers.Main) {
        v.isEnabled = false
    }
    val viewModel = activity.getViewModel()
    val category = activity.category
    // With a null category, the view stays disabled and nothing is launched.
    category?.apply {
        viewModel.viewModelScope.launch {
            ChangeFollowCategoryCoroutine(viewModel, this@apply)
        }
    }
}
