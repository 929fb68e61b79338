/*
 * Fetches candidates through ElectionViewModel, then switches to the main dispatcher to hand a new
 * ArrayList copy to the content adapter.
 */
package com.telrenia.android.localnews.ui.election

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun ElectionCandidateMoreActivity.loadMoreCandidates() {
    val candidates = ElectionViewModel.loadCandidates()
    withContext(Dispatchers.Main) {
        contentAdapter.value.submitCandidates(ArrayList(candidates))
    }
}
