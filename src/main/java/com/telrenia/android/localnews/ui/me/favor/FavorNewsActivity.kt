package com.telrenia.android.localnews.ui.me.favor

import android.os.Bundle
import android.util.TypedValue
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.deeplink.ViewUtils
import com.telrenia.android.localnews.br.R
import com.telrenia.android.localnews.db.NewsDb
import com.telrenia.android.localnews.model.News
import helper.NewsActionHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import localnews.ui.EmptyView

/** The user's favourite news (the stored news of type "favor"); a tap opens one. */
class FavorNewsActivity : AppCompatActivity() {

    private val list by lazy { RecyclerView(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        list.layoutManager = LinearLayoutManager(this)
        setContentView(list)
    }

    override fun onResume() {
        super.onResume()
        lifecycleScope.launch {
            val favourites = withContext(Dispatchers.IO) {
                NewsDb.getInstance(applicationContext).getTopicDao().queryNewsListByType(FAVOR_TYPE)
            }
            show(favourites)
        }
    }

    private fun show(favourites: List<News>) {
        if (favourites.isEmpty()) {
            val empty = EmptyView(this)
            empty.setTipTxt(R.string.App_NoData)
            setContentView(empty)
            return
        }
        setContentView(list)
        list.adapter = FavorAdapter(favourites)
    }

    private inner class FavorAdapter(private val items: List<News>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount() = items.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val padding = ViewUtils.dpToPx(16).toInt()
            val row = TextView(parent.context).apply {
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
                setPadding(padding, padding, padding, padding)
                layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            }
            return object : RecyclerView.ViewHolder(row) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val news = items[position]
            (holder.itemView as TextView).text = news.title
            holder.itemView.setOnClickListener { NewsActionHelper.openNews(this@FavorNewsActivity, news, sourceTag = "Favor") }
        }
    }

    companion object {
        const val FAVOR_TYPE = "favor"
    }
}
