/*
 * Waits 300 ms, resets the download button to its idle look on the main thread, refreshes the
 * activity's download state, and then calls LoadOfflineNewsCoroutine with the activity's view
 * model.
 */
package com.telrenia.android.localnews.ui.news.offline

import androidx.core.view.isVisible
import com.telrenia.android.localnews.br.R
import kotlinx.coroutines.Dispatchers
import app.offline.news.LoadOfflineNewsCoroutine
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

suspend fun downloadDelay(
    activity: OfflineNewsActivity,
) {
    delay(300)

    // View changes must run on the main thread, while the delay runs on the caller's dispatcher.
    withContext(Dispatchers.Main) {
        activity.binding.viewDownload.isVisible = false
        activity.binding.downloadContainer.setBackgroundResource(R.drawable.bg_radius4_c5)
        activity.binding.tvDownload.text = activity.getString(R.string.App_OffLineNews_DownLoad)
        activity.binding.ivDownload.isVisible = true
        activity.updateDownloadState()
    }

    // Runs only after the UI reset has finished, back on the caller's context.
    LoadOfflineNewsCoroutine(activity.viewModel)
}
