/*
 * Checks whether the activity's category is preferred on the IO dispatcher, then shows a toast on
 * the main thread: the add-to-home text when preferred, the remove text otherwise.
 */
package com.telrenia.android.localnews.ui.home

import com.telrenia.android.localnews.br.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.deeplink.showToast

suspend fun followStateCoroutine(activity: PreferenceActivity) {
    //查询category是否已经被关注
    val isFollowed = withContext(Dispatchers.IO) {
        // The view model lookup and the query both run off the main thread.
        val viewModel = activity.getViewModel()
        viewModel.isPreferred(activity.category)
    }
    withContext(Dispatchers.Main) {
        if (isFollowed) {
            showToast(R.string.App_Add_Home)
        } else {
            showToast(R.string.App_Remove_Home)
        }
    }
}
