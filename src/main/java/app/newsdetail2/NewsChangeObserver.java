/*
 * Handles news updates for an HTML content fragment. A null update only re-renders the paragraphs,
 * while an update with a nonzero id is merged with the fragment's kept news before rendering.
 */
package app.newsdetail2;

import androidx.lifecycle.Observer;

import com.telrenia.android.localnews.model.News;

import kotlin.jvm.internal.Intrinsics;

public final class NewsChangeObserver implements Observer {
    public final NewsContentHtmlFragment host;

    @Override
    public final void onChanged(Object obj) {
        NewsContentHtmlFragment fragment = this.host;
        News news = (News) obj;
        int i = NewsContentHtmlFragment.DEFAULT_STATE;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        boolean hasId = false;
        if (news != null) {
            // An update whose id is 0 is dropped without rendering.
            if (news.getNewsId() != 0) {
                hasId = true;
            }
            if (hasId) {
                // The first valid update becomes the kept news, after which copyDetailInfo is
                // called on the incoming news with the kept item before rendering.
                if (fragment.getNews() == null) {
                    fragment.setNews(news);
                }
                News keptNews = fragment.getNews();
                if (keptNews != null) {
                    news.copyDetailInfo(keptNews);
                }
                fragment.addHtmlParagraph(true);
                return;
            }
            return;
        }
        fragment.addHtmlParagraph(true);
    }

    public NewsChangeObserver(NewsContentHtmlFragment host) {
        this.host = host;
    }
}
