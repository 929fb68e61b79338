/*
 * Tells DiffUtil how NewsModel lists change between submissions. areItemsTheSame first requires
 * both items to be the same subtype and then compares a key. That key is the news id for
 * news-backed items and groupId, desc, specialId or whole data for the others. Mismatched subtypes
 * are never the same item. For pairs judged to be the same item, areContentsTheSame decides
 * whether the row needs rebinding, and getChangePayload reduces any content change to the single
 * payload "changeItem" passed to the adapter's payload bind.
 */
package adapter

import androidx.recyclerview.widget.DiffUtil
import com.telrenia.android.localnews.model.NewsModel

/**
 * areItemsTheSame compares item identity for each subtype, areContentsTheSame compares content, and
 * getChangePayload returns the change payload.
 */
class NewsDiffCallback : DiffUtil.ItemCallback<NewsModel>() {
    /**
     * Subtypes with no branch here, such as AdItem and HintNoticeItem, fall to false. DiffUtil
     * therefore treats each old and new instance as a removal plus an insertion and never consults
     * their content branches.
     */
    override fun areItemsTheSame(
        oldItem: NewsModel, newItem: NewsModel
    ): Boolean {
        return when {
            oldItem is NewsModel.CommonSmallItem && newItem is NewsModel.CommonSmallItem -> {
                oldItem.news.newsId == newItem.news.newsId
            }

            oldItem is NewsModel.CommonNewsItem && newItem is NewsModel.CommonNewsItem -> {
                oldItem.news.newsId == newItem.news.newsId
            }

            oldItem is NewsModel.HotCommentNewsItem && newItem is NewsModel.HotCommentNewsItem -> {
                oldItem.news.newsId == newItem.news.newsId
            }

            oldItem is NewsModel.WeatherHeaderItem && newItem is NewsModel.WeatherHeaderItem -> {
                // Weather and local headers are identified by their full data, so any change in it
                // makes DiffUtil see a different item rather than a changed one.
                oldItem.weatherInfo == newItem.weatherInfo
                        && oldItem.list == newItem.list
            }

            oldItem is NewsModel.LocalHeaderItem && newItem is NewsModel.LocalHeaderItem -> {
                oldItem.list == newItem.list
            }

            oldItem is NewsModel.ExpandItem && newItem is NewsModel.ExpandItem -> {
                // Identity uses groupId while content compares desc, so the same groupId with a
                // new desc is reported as a content change.
                oldItem.groupId == newItem.groupId
            }

            oldItem is NewsModel.ForyouLocationItem && newItem is NewsModel.ForyouLocationItem -> {
                oldItem.desc == newItem.desc
            }

            oldItem is NewsModel.SearchNewsItem && newItem is NewsModel.SearchNewsItem -> {
                oldItem.news.newsId == newItem.news.newsId
            }

            oldItem is NewsModel.ElectionScheduleItem && newItem is NewsModel.ElectionScheduleItem -> {
                oldItem.scheduleInfo.specialId == newItem.scheduleInfo.specialId
            }

            // Candidate items of the same type always count as the same item
            oldItem is NewsModel.ElectionCandidateSummary && newItem is NewsModel.ElectionCandidateSummary -> {
                true
            }

            oldItem is NewsModel.ElectionCandidateH2hModel && newItem is NewsModel.ElectionCandidateH2hModel -> {
                true
            }

            oldItem is NewsModel.ElectionSingleCandidateItem && newItem is NewsModel.ElectionSingleCandidateItem -> {
                true
            }

            oldItem is NewsModel.ForyouElectionScheduleItem && newItem is NewsModel.ForyouElectionScheduleItem -> {
                oldItem.scheduleInfos == newItem.scheduleInfos
            }

            oldItem is NewsModel.ElectionDiscussItem && newItem is NewsModel.ElectionDiscussItem -> {
                oldItem.news.newsId == newItem.news.newsId
            }

            oldItem is NewsModel.NorPostItem && newItem is NewsModel.NorPostItem -> {
                oldItem.news.newsId == newItem.news.newsId
            }

            else -> false
        }
    }

    override fun getChangePayload(
        oldItem: NewsModel, newItem: NewsModel
    ): Any? {
        // Any content difference found by areContentsTheSame yields the payload "changeItem"; the same content
        // yields null.
        return if (!areContentsTheSame(oldItem, newItem)) {
            "changeItem"
        } else {
            null
        }
    }

    override fun areContentsTheSame(
        oldItem: NewsModel, newItem: NewsModel
    ): Boolean {
        // Unlisted pairs give false, e.g. candidate summary items match in areItemsTheSame but are always
        // reported as changed here.
        return when {
            oldItem is NewsModel.CommonSmallItem && newItem is NewsModel.CommonSmallItem -> {
                // getContentSame is called on the new news with the old news as its argument.
                newItem.news.getContentSame(oldItem.news)
            }

            oldItem is NewsModel.CommonNewsItem && newItem is NewsModel.CommonNewsItem -> {
                newItem.news.getContentSame(oldItem.news)
            }

            oldItem is NewsModel.HotCommentNewsItem && newItem is NewsModel.HotCommentNewsItem -> {
                newItem.news.getContentSame(oldItem.news)
            }

            oldItem is NewsModel.WeatherHeaderItem && newItem is NewsModel.WeatherHeaderItem -> {
                oldItem.weatherInfo == newItem.weatherInfo
                        && oldItem.list == newItem.list
            }

            oldItem is NewsModel.LocalHeaderItem && newItem is NewsModel.LocalHeaderItem -> {
                oldItem.list == newItem.list
            }

            oldItem is NewsModel.ExpandItem && newItem is NewsModel.ExpandItem -> {
                oldItem.desc == newItem.desc
            }

            oldItem is NewsModel.ForyouLocationItem && newItem is NewsModel.ForyouLocationItem -> {
                oldItem.desc == newItem.desc
            }

            oldItem is NewsModel.AdItem && newItem is NewsModel.AdItem -> {
                oldItem.id == newItem.id
            }

            oldItem is NewsModel.SearchNewsItem && newItem is NewsModel.SearchNewsItem -> {
                newItem.news.getContentSame(oldItem.news)
            }

            oldItem is NewsModel.HintNoticeItem && newItem is NewsModel.HintNoticeItem -> true
            oldItem is NewsModel.ElectionScheduleItem && newItem is NewsModel.ElectionScheduleItem -> {
                oldItem.scheduleInfo == newItem.scheduleInfo
            }

            oldItem is NewsModel.ForyouElectionScheduleItem && newItem is NewsModel.ForyouElectionScheduleItem -> {
                oldItem.scheduleInfos == newItem.scheduleInfos
            }

            oldItem is NewsModel.NorPostItem && newItem is NewsModel.NorPostItem -> {
                // A null realPostContent on either side gives false. Otherwise the content is
                // unchanged when the two are equal.
                oldItem.news.realPostContent?.let {
                    newItem.news.realPostContent?.let { new ->
                        it == new
                    }
                } ?: false
            }

            // Same rule as NorPostItem but on realElectionContent: null on either side counts as
            // changed.
            oldItem is NewsModel.ElectionDiscussItem && newItem is NewsModel.ElectionDiscussItem -> {
                oldItem.news.realElectionContent?.let {
                    newItem.news.realElectionContent?.let { new ->
                        it == new
                    }
                } ?: false
            }
            else -> false
        }
    }
}
