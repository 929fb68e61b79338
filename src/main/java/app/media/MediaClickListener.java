/*
 * Forwards a click on a media item to the adapter's click callback, passing the clicked view, the
 * item bound at construction and the media-click analytics event.
 */
package app.media;

import android.view.View;

import com.telrenia.android.localnews.model.NewsMedia;

import app.event.AnalyticsEvent;

public final class MediaClickListener implements View.OnClickListener {
    public final MediaListAdapter host;
    public final NewsMedia media;

    @Override
    public final void onClick(View view) {
        MediaListAdapter adapter = this.host;
        NewsMedia item = this.media;
        adapter.onMediaClick.invoke(view, item, AnalyticsEvent.CLICK_MEDIA);
    }

    public MediaClickListener(MediaListAdapter host2, NewsMedia media2) {
        this.host = host2;
        this.media = media2;
    }
}
