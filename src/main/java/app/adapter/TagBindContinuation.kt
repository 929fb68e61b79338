package app.adapter

import app.deeplink.ViewUtils
import app.dalrovio.NewsTagRepository
import com.telrenia.android.localnews.br.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Toggles the follow state of the tags; a new follow is confirmed on the main thread.
suspend fun tagBindContinuation(
    model: ArrayList<String>,
    favorite: Boolean,
    holder: FavoriteViewHolder
) {
    // favorite is the current state, so passing !favorite requests the opposite state.
    val followTag = NewsTagRepository.followTag(model, !favorite)
    if (followTag) {
        // The toast touches the UI, so it runs on Main; an unfollow shows nothing.
        withContext(Dispatchers.Main) {
            if (!favorite) {
                ViewUtils.showToast(holder.binding.root.context.getString(R.string.App_Me_Followed_Media))
            }
        }
    }
}
