/*
 * Serves two click roles selected by kind. Kind 0 reports a location item to a link card holder's
 * callback as a "no" location click. Any other kind toggles a news content fragment's voice
 * player: it pauses if playing, otherwise it plays, rewinding first when playback has reached the
 * end; with no player the click does nothing.
 */
package app.adapter;

import android.view.View;

import com.google.android.exoplayer2.SimpleExoPlayer;
import com.telrenia.android.localnews.model.NewsModel;

import app.event.AnalyticsEvent;
import app.newsdetail2.NewsContentHtmlFragment;
import databinding.VoicePlayerBinding;

public final class LocationOrPlayClickListener implements View.OnClickListener {
  public final Object owner;
  public final Object payload;
  public final int kind;

  public LocationOrPlayClickListener(Object owner, Object payload, int kind) {
    this.kind = kind;
    this.owner = owner;
    this.payload = payload;
  }

  public final void onClick(View view) {
    switch (this.kind) {
      case 0: {
        LinkCardViewHolder linkCardViewHolder = (LinkCardViewHolder) this.owner;
        NewsModel.ForyouLocationItem forYouLocationItem = (NewsModel.ForyouLocationItem) this.payload;
        linkCardViewHolder.getOnClickLister().invoke(view, forYouLocationItem, AnalyticsEvent.CLICK_LOCATION_NO);
        return;
      }
      default: {
        NewsContentHtmlFragment newsContentHtmlFragment = (NewsContentHtmlFragment) this.owner;
        VoicePlayerBinding voicePlayerBinding = (VoicePlayerBinding) this.payload;
        SimpleExoPlayer exoPlayer = newsContentHtmlFragment.getPlayer();
        if (exoPlayer != null) {
          if (exoPlayer.isPlaying()) {
            exoPlayer.pause();
          } else {
            // A position at or past the duration means the clip finished, so it seeks to zero and
            // resets the seek bar before playing; without this, play would start at the end.
            if (exoPlayer.getCurrentPosition() >= exoPlayer.getDuration()) {
              exoPlayer.seekTo(0L);
              voicePlayerBinding.seekBar.setProgress(0);
            }
            // The player is read from the fragment again and play is skipped if that read returns
            // null.
            SimpleExoPlayer exoPlayer2 = newsContentHtmlFragment.getPlayer();
            if (exoPlayer2 != null) {
              exoPlayer2.play();
            }
          }
        }
        return;
      }
    }
  }
}
