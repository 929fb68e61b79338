package ei

import android.view.View
import app.event.AnalyticsEvent
import app.newsdetail2.NewsContentFragment
import com.telrenia.android.localnews.model.News
import databinding.VoicePlayerBinding

/**
 * kind decides the pair: 0 is (News, HeadlineViewHolder), a tap on the hottest news, which marks
 * it read and hands it on as CLICK_NEW; 1 is (NewsContentFragment, VoicePlayerBinding), the voice
 * player's button, which plays or pauses the news audio (from the start once it has ended).
 */
class HottestNewsClickListener(private val first: Any, private val second: Any, private val kind: Int) :
    View.OnClickListener {

    override fun onClick(v: View) {
        if (kind == 0) {
            val news = first as News
            val holder = second as HeadlineViewHolder
            news.read = 1
            holder.bindNews(news)
            holder.onClickLister(v, news, AnalyticsEvent.CLICK_NEW)
        } else {
            val fragment = first as NewsContentFragment
            val player = second as VoicePlayerBinding
            val exo = fragment.exoPlayer ?: return
            if (exo.isPlaying) {
                exo.pause()
            } else {
                if (exo.currentPosition >= exo.duration) {
                    exo.seekTo(0L)
                    player.seekBar.progress = 0
                }
                exo.play()
            }
            player.playButton.isSelected = !exo.isPlaying
        }
    }
}
