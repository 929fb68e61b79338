/*
 * Clears read marks through the repository, then signals completion by posting true.
 */
package app.readnews

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * @Function: 清空已读
 **/
fun ReadNewsViewModel.markUnRead() {
    viewModelScope.launch {
        newsRepository.markAsUnRead()
        // Posted only after markAsUnRead returns, so observers see true once the clearing is done.
        isMarkedUnRead.postValue(true)
    }
}
