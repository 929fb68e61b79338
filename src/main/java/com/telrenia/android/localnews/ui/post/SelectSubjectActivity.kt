/*
 * Lets the user pick one subject to attach to a post, given the subjects already chosen. A caller
 * launches it through SubjectContract, which passes the chosen subjects as JSON and decodes the
 * picked subject from the result. The screen shows a paged hot-subject list from fetchTags. While
 * the user types more than two characters, it also runs a debounced paged search through
 * searchTag. Both lists share SubjectAdapter and TagViewHolder, which dim subjects already chosen.
 * Tapping any other subject returns it as JSON and finishes the screen.
 */
package com.telrenia.android.localnews.ui.post

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.paging.PagingData
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.event.BaseBindingActivity
import com.google.gson.reflect.TypeToken
import com.telrenia.android.localnews.br.R
import com.telrenia.android.localnews.network.rsp.SubjectResp
import databinding.ActivitySelectSubjectBinding
import databinding.ItemSelectTagBinding
import decor.GridDividerDecoration
import com.blankj.utilcode.util.GsonUtils
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.deeplink.AnalyticsTracker
import app.deeplink.dp
import app.deeplink.onClick

class SelectSubjectActivity :
    BaseBindingActivity<ActivitySelectSubjectBinding>() {

    companion object {
        /**
         * Extra keys shared by the activity and SubjectContract: one carries the chosen list in,
         * the other carries the picked subject out.
         */
        private const val DATA_ID = "ex_key_select_subject_list"
        private const val RESULT_ID = "ex_key_result_subject"
    }

    private val viewModel: SelectSubjectViewModel by viewModels()

    /**
     * false gives the hot list with rank numbers; the search list below passes true and hides
     * them.
     */
    private val tagAdapter: SubjectAdapter by lazy { SubjectAdapter(false) }
    private val searchAdapter: SubjectAdapter by lazy { SubjectAdapter(true) }

    // 已选择的Tag列表
    private val selectedSubjects = arrayListOf<SubjectResp>()
    /**
     * Pending debounced search posted on etKey, kept so the next keystroke can remove it before it
     * runs.
     */
    private var searchRunnable: Runnable? = null

    /**
     * Blank keywords are ignored. The keyword is stored on searchAdapter before collecting, so
     * pages from an older search can be recognised and dropped. Earlier launched searches keep
     * collecting, which is why the check below is needed.
     */
    private fun startSearchTag(keyword: String) {
        if (keyword.trim().isEmpty()) {
            return
        }
        lifecycleScope.launch {
            searchAdapter.keyword = keyword
            viewModel.searchTag(keyword)
                .collectLatest {
                    // Only show results that still match the current input
                    val input = binding.etKey.text.toString().trim()
                    // Example: a search for "kotlin" is running and the user edits the text to
                    // "kotl". The input no longer equals "kotlin", so its pages are dropped. A
                    // newer search or a clear also changes searchAdapter.keyword, which rejects
                    // the older search as well.
                    if (input.isNotEmpty() && input == keyword && keyword == searchAdapter.keyword) {
                        searchAdapter.submitData(it)
                    }
                }
        }
    }

    override fun init() {
        AnalyticsTracker.log("Post_Keytopic-Show")
        // A missing extra becomes an empty string. Any parse failure is caught and logged, leaving
        // selectedSubjects empty, so no item is dimmed.
        val selectList = intent.getStringExtra(DATA_ID) ?: ""
        try {
            val result: List<SubjectResp> = GsonUtils.getGson().fromJson(
                selectList,
                object : TypeToken<List<SubjectResp>>() {}.type
            )
            selectedSubjects.addAll(result)
        } catch (e: Throwable) {
            e.printStackTrace()
        }

        binding.ivBack.onClick {
            finish()
        }

        // `empty` is false only when a keyword is set and the search has no items. Example:
        // keyword "abc" with itemCount 0 shows tvEmptyView and hides listSearch. After a clear
        // sets keyword to "", the list stays visible and the empty view hides.
        searchAdapter.addOnPagesUpdatedListener {
            val empty =
                !(searchAdapter.itemCount <= 0 && !searchAdapter.keyword.isNullOrEmpty())
            binding.tvEmptyView.isVisible = !empty
            binding.listSearch.isVisible = empty
        }

        // Both lists get a 1dp divider in colour c3.
        binding.listHot.apply {
            addItemDecoration(
                GridDividerDecoration(
                    applicationContext,
                    1.dp.toInt(),
                    ContextCompat.getColor(applicationContext, R.color.c3)
                )
            )
            adapter = tagAdapter
        }

        binding.listSearch.apply {
            addItemDecoration(
                GridDividerDecoration(
                    applicationContext,
                    1.dp.toInt(),
                    ContextCompat.getColor(applicationContext, R.color.c3)
                )
            )
            adapter = searchAdapter
        }

    }

    override fun hasToolbar(): Boolean = false

    /**
     * Inflated with attachToRoot false; parent may be null.
     */
    override fun createBinding(parent: ViewGroup?): ActivitySelectSubjectBinding {
        return ActivitySelectSubjectBinding.bind(
            layoutInflater.inflate(
                R.layout.activity_select_subject,
                parent,
                false
            )
        )
    }

    override fun setupViews() {
        // Clearing the text fires onTextChanged with an empty keyword, which brings the hot list
        // back.
        binding.llBtn.setOnClickListener {
            binding.etKey.setText("")
        }

        binding.etKey.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
            override fun afterTextChanged(p0: Editable?) {}
            // Runs on every edit and swaps between the hot view and the search view; the search
            // icon turns into a close icon while text is present.
            override fun onTextChanged(input: CharSequence?, start: Int, before: Int, count: Int) {
                val keyword = input?.toString()?.trim() ?: ""
                if (keyword.isEmpty()) {
                    binding.tvHotTip.isVisible = true
                    binding.listHot.isVisible = true

                    binding.listSearch.isVisible = false
                    binding.ivSearch.setImageResource(R.drawable.icon_search)
                } else {
                    binding.tvHotTip.isVisible = false
                    binding.listHot.isVisible = false

                    binding.listSearch.isVisible = true
                    binding.ivSearch.setImageResource(R.drawable.ic_closed_black)
                    // 支持debounce搜索
                    if (keyword.length > 2) {
                        searchRunnable?.also {
                            binding.etKey.removeCallbacks(it)
                        }
                        searchRunnable = Runnable {
                            startSearchTag(keyword)
                        }.apply {
                            binding.etKey.postDelayed(this, 1000)
                        }
                    } else {
                        // For one or two characters the results are cleared, and keyword "" makes
                        // the pages listener show the list rather than the empty view.
                        lifecycleScope.launch {
                            searchAdapter.keyword = ""
                            searchAdapter.submitData(PagingData.empty())
                        }
                    }
                }
            }
        })

        // Enter searches at once, skipping the delay and the three-character minimum;
        // startSearchTag still ignores blank text.
        binding.etKey.setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_DOWN) {
                startSearchTag(binding.etKey.text.toString().trim())
                true
            } else {
                false
            }
        }

        // Hot subjects load once during setup, and each new PagingData replaces the previous one.
        lifecycleScope.launch {
            viewModel.fetchTags()
                .collectLatest {
                    tagAdapter.submitData(it)
                }
        }
    }

    /**
     * Inner so that binding can read selectedSubjects and applicationContext from the activity.
     */
    inner class SubjectAdapter(private val isSearch: Boolean) :
        PagingDataAdapter<SubjectResp, TagViewHolder>(object : DiffUtil.ItemCallback<SubjectResp>() {
            override fun areItemsTheSame(
                oldItem: SubjectResp,
                newItem: SubjectResp
            ): Boolean {
                // Rows count as the same item when subjectName matches; full equality decides
                // whether a row is redrawn.
                return oldItem.subjectName == newItem.subjectName
            }

            override fun areContentsTheSame(
                oldItem: SubjectResp,
                newItem: SubjectResp
            ): Boolean {
                return oldItem == newItem
            }
        }) {
        // Keyword of the latest started search: null at first, "" after a clear. Read by the pages
        // listener and the stale-result check.
        var keyword: String? = null

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TagViewHolder {
            val binding = ItemSelectTagBinding.bind(
                LayoutInflater.from(parent.context).inflate(R.layout.item_select_tag, parent, false)
            )
            return TagViewHolder(isSearch, binding)
        }

        override fun onBindViewHolder(holder: TagViewHolder, position: Int) {
            // getItem returns null for placeholders, in which case nothing is bound.
            getItem(position)?.also { item ->
                holder.resp = item
                holder.binding.tvTag.text = item.subjectName
                if (holder.isSearch) {
                    holder.binding.tvIndex.isVisible = false
                } else {
                    holder.binding.tvIndex.isVisible = true
                    holder.binding.tvIndex.text = (position + 1).toString()
                    // Rank colours: positions 0 to 2 each have their own colour, 3 to 9 share
                    // c7_4, and later rows use t4. Example: position 4 shows "5" in c7_4.
                    val colorId = when (position) {
                        0 -> R.color.c7_2
                        1 -> R.color.c7_8
                        2 -> R.color.c7_3
                        3, 4, 5, 6, 7, 8, 9 -> R.color.c7_4
                        else -> R.color.t4
                    }
                    holder.binding.tvIndex.setTextColor(ContextCompat.getColor(applicationContext, colorId))
                }

                // contains uses equals. Both branches set the colours because recycled views keep
                // the last row's colours.
                if (selectedSubjects.contains(item)) {
                    holder.binding.tvTag.setTextColor(ContextCompat.getColor(holder.binding.tvTag.context, R.color.t3))
                    holder.binding.tvTagTip.setTextColor(ContextCompat.getColor(holder.binding.tvTag.context, R.color.t3))
                } else {
                    holder.binding.tvTag.setTextColor(ContextCompat.getColor(holder.binding.tvTag.context, R.color.t1))
                    holder.binding.tvTagTip.setTextColor(ContextCompat.getColor(holder.binding.tvTag.context, R.color.t1))
                }
            }
        }
    }

    inner class TagViewHolder(
        val isSearch: Boolean,
        val binding: ItemSelectTagBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Set on every bind, so the click listener installed once in init always acts on the row's
         * current subject.
         */
        var resp: SubjectResp? = null

        init {
            binding.root.onClick {
                resp?.let {
                    // Tapping an already chosen subject does nothing and the screen stays open.
                    if (!selectedSubjects.contains(it)) {
                        val intent = Intent().apply {
                            putExtra(RESULT_ID, GsonUtils.toJson(it))
                        }
                        setResult(RESULT_OK, intent)
                        finish()
                    }
                }
            }
        }

    }

    /**
     * Input is the list of subjects already chosen; output is the newly picked subject or null.
     */
    class SubjectContract : ActivityResultContract<List<SubjectResp>, SubjectResp?>() {

        override fun createIntent(
            context: Context,
            input: List<SubjectResp>
        ): Intent {
            return Intent(context, SelectSubjectActivity::class.java).apply {
                // Starting an activity from a non-Activity context requires
                // FLAG_ACTIVITY_NEW_TASK.
                if (context !is Activity) {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                putExtra(DATA_ID, GsonUtils.toJson(input))
            }
        }

        override fun getSynchronousResult(
            context: Context,
            input: List<SubjectResp>
        ): SynchronousResult<SubjectResp?>? {
            // Returning null means the activity is always launched.
            return null
        }

        /**
         * resultCode is not checked. Null comes back when there is no intent, the extra is missing
         * or empty, or parsing fails; leaving with the back button sets no result intent, so that
         * also yields null.
         */
        override fun parseResult(resultCode: Int, intent: Intent?): SubjectResp? {
            return intent?.getStringExtra(RESULT_ID)?.takeIf {
                it.isNotEmpty()
            }?.let {
                try {
                    return GsonUtils.fromJson(it, SubjectResp::class.java)
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
                return null
            }
        }
    }
}
