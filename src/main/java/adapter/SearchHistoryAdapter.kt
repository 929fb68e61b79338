/*
 * Shows search keywords from keyList as a single-type list, each holder built with onKeyClick.
 * Every row's keyword text gets a TextClickInvoker built from its holder and keyword. Callers edit
 * keyList and must notify the adapter themselves.
 */
package adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.telrenia.android.localnews.br.R
import databinding.SearchBinding
import app.adapter.SearchViewHolder
import app.adapter.TextClickInvoker
import app.deeplink.onClick

class SearchHistoryAdapter(
    private val onKeyClick: (View, String) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val keyList = ArrayList<String>()

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever builds SearchViewHolder.
        val h = holder as SearchViewHolder
        val key = keyList[position]
        h.binding.apply {
            tvKey.text = key
            tvKey.onClick(TextClickInvoker(h, key))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, type: Int): RecyclerView.ViewHolder =
        SearchViewHolder(
            SearchBinding.bind(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.item_search_history,
                    parent, false
                )
            ), onKeyClick
        )

    override fun getItemCount() = keyList.size

}
