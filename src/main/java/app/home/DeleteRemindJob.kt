package app.home

import app.api.ApiServiceHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DeleteRemindJob(private val viewModel: NoticeViewModel, private val remindId: Long) {
    suspend operator fun invoke() {
        viewModel.loadingState.postValue(true)
        val result = withContext(Dispatchers.IO) {
            val params = hashMapOf(
                "remind_id" to remindId.toString(),
                "delete_all" to "0"
            )
            ApiServiceHolder.request { deleteContentRemind(params) }
        }
        val (rsp, e) = result.value to result.error
        // Loading is cleared on both paths before the outcome is posted.
        viewModel.loadingState.postValue(false)
        // An error, a missing body or a nonzero code count as failure (the answer carries no payload).
        if (e != null || rsp == null || rsp.code != 0) {
            viewModel.likeResult.postValue(remindId to false)
            return
        }

        // The notice is deleted locally only after the server confirms the delete.
        viewModel.db.getCacheDao().deleteNotice(remindId)

        viewModel.likeResult.postValue(remindId to true)
    }
}
