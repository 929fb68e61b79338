package app.dialog

import app.dalrovio.NewsTagRepository

/**
 * Suspends until NewsTagRepository.getFollow finishes, then discards its result.
 */
suspend fun ShowReportDialogJob() {
    NewsTagRepository.getFollow()
}
