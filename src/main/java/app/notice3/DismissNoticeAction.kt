/*
 * When invoked, deletes the notice it was built with by running DeleteRemindJob in the view
 * model's scope; the invoke argument is ignored.
 */
package app.notice3

import app.home.DeleteRemindJob
import androidx.lifecycle.viewModelScope
import com.telrenia.android.localnews.model.Notice
import kotlinx.coroutines.launch

class DismissNoticeAction(
    private val fragment: CommentNoticeFragment,
    val notice: Notice,
) : Function1<Notice, Unit> {

    override fun invoke(it: Notice) {
        val viewModel = fragment.viewModel
        val id = notice.id
        viewModel.viewModelScope.launch {
            DeleteRemindJob(viewModel, id)()
        }
    }

}
