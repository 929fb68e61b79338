/*
 * Dialog that lists tagBeans in a wrapping flexbox layout. Tapping a tag opens search for its
 * text, and a follow action on a News item updates its media follow state through FollowViewModel.
 * initialTags and currentTags are public so NewsTagsDismissListener can compare them on dismiss.
 */
package app.dialog

import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.viewModels
import androidx.viewbinding.ViewBinding
import adapter.FeedTag
import adapter.TagAdapter
import app.base.BaseDialogFragment
import databinding.DialogNewsTagsBinding
import app.deeplink.click
import app.event.AnalyticsEvent
import app.home.FollowViewModel
import com.google.android.flexbox.FlexboxLayoutManager
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.network.rsp.AreaKeyWord
import com.telrenia.android.localnews.ui.news.search.SearchActivity

class NewsTagsDialogFragment : BaseDialogFragment<ViewBinding>() {

    /**
     * Fill this before initViews runs, because visibility is chosen once from whether it is empty.
     */
    var tagBeans = arrayListOf<FeedTag>()

    private val viewModel: FollowViewModel by viewModels()

    val initialTags: ArrayList<AreaKeyWord> = arrayListOf()
    val currentTags: ArrayList<AreaKeyWord> = arrayListOf()

    override fun createBinding(): ViewBinding {
        return DialogNewsTagsBinding.inflate(
            LayoutInflater.from(context)
        )
    }

    override fun initViews() {
        // The generic binding is cast back to the concrete type. If it is null, no views are set
        // up.
        val binding = binding as DialogNewsTagsBinding?
        if (binding != null) {
            binding.tags.layoutManager = FlexboxLayoutManager(binding.root.context)
            if(tagBeans.isEmpty()) {
                binding.tags.visibility = View.GONE
            }else {
                binding.tags.visibility = View.VISIBLE
            }
            binding.tags.adapter = TagAdapter(tagBeans, { view, data, newsClickEnum ->
                when (newsClickEnum) {
                    AnalyticsEvent.DETAIL_CLICK_TAG -> {
                        // The payload type must match the event: only String data opens search,
                        // only News data changes a follow, and mismatches are ignored.
                        if (data is String) {
                            SearchActivity.launcher.start(activity, 3, data)
                        }
                    }
                    AnalyticsEvent.DETAIL_CLICK_FOLLOW -> {
                        if (data is News) {
                            viewModel.markMediaFollow(data.mediaId, data.followed, 2)
                        }
                    }
                    else -> {}
                }
            }, "NewsList")
        }
    }

    override fun setupListeners() {
        val binding = binding as DialogNewsTagsBinding?
        binding?.actionClose?.click {
            dismiss()
        }
    }
}
