/*
 * Shared audio focus listener whose callback does nothing, so every focus change is ignored.
 */
package app.newsdetail2;

import android.media.AudioManager;

import com.telrenia.android.localnews.ui.news.detail.NewsDetailActivity;


public final class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener {
    public static final AudioFocusListener instance = new AudioFocusListener();

    @Override
    public final void onAudioFocusChange(int focusChange) {
    }
}
