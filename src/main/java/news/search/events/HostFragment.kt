package news.search.events

import adapter.LoadMoreScrollListener
import android.os.Handler
import android.os.Looper
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.ListAdapter
import app.base.BaseFragment
import app.foryou.MessageCallbackHandler
import databinding.HostBinding
import java.util.concurrent.ConcurrentLinkedQueue

/**
 * The results of a search: each queued request (pendingQueue) starts one load of the keyword's
 * news through MessageCallbackHandler's loop, which waits while a load is busy.
 */
class HostFragment : BaseFragment<HostBinding>() {
    @JvmField var isLoading = false
    @JvmField var isRefreshing = false
    @JvmField val handler = Handler(Looper.getMainLooper(), MessageCallbackHandler(this, 1))
    @JvmField val pendingQueue = ConcurrentLinkedQueue<Int>()
    @JvmField var adapter: ListAdapter<*, *>? = null
    @JvmField var loadMoreListener: LoadMoreScrollListener? = null
    @JvmField var pendingKeywords = ArrayList<String>()
    @JvmField var keyword = ""

    private val searchViewModel: SearchViewModel by activityViewModels()

    fun getViewModel() = searchViewModel

    override fun createBinding(): HostBinding = HostBinding.inflate(layoutInflater)

    override fun initViews() {
        binding?.refreshLayout?.setOnRefreshListener { search(keyword) }
    }

    override fun setupListeners() {
        searchViewModel.newsLD.observe(viewLifecycleOwner) {
            isLoading = false
            isRefreshing = false
            binding?.refreshLayout?.isRefreshing = false
        }
    }

    /** Queues a search for the keyword; the loop starts it once no load is busy. */
    fun search(key: String) {
        keyword = key
        pendingQueue.offer(MESSAGE_WHAT)
        handler.sendEmptyMessage(MESSAGE_WHAT)
    }

    companion object {
        const val MESSAGE_WHAT = 1
    }
}
