/*
 * Empty search screen with its own search box. Text changes go to SearchTextWatcher, the submit
 * button sends the current text to the listener set in attachTo, and the clean button empties the
 * box.
 */
package localnews.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import databinding.LayoutCommonSearchEmptyBinding
import com.telrenia.android.localnews.br.R

class SearchEmptyView(context: Context) : ConstraintLayout(context) {

    lateinit var binding: LayoutCommonSearchEmptyBinding

    private var listener: SearchListener? = null

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.layout_common_search_empty, this, false)
        addView(view)
        binding = LayoutCommonSearchEmptyBinding.bind(view)
        binding.etKey.addTextChangedListener(SearchTextWatcher(this))
        // Until attachTo sets a listener, submit taps do nothing; null text is sent as an empty
        // string.
        binding.actionSubmit.setOnClickListener { listener?.onSearch(binding.etKey.text?.toString() ?: "") }
        binding.layoutClean.setOnClickListener { binding.etKey.setText("") }
    }

    fun attachTo(parent: ViewGroup?, listener: SearchListener?) {
        parent?.addView(this, 0, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT))
        this.listener = listener
        bringToFront()
    }

    /**
     * setText triggers the watcher, so a non-empty key also shows the clean button and enables
     * submit.
     */
    fun setDefaultInput(searchKey: String) {
        binding.etKey.setText(searchKey)
    }

}
