package com.telrenia.android.localnews.widget

import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.bumptech.glide.Glide
import com.telrenia.android.localnews.model.News

/** Shows the news' media (or post author): its icon here, loaded for activity when given, and its name in nameView. */
fun ImageView.bind(news: News, activity: FragmentActivity?, nameView: TextView?) {
    nameView?.text = news.showMediaName
    (if (activity != null) Glide.with(activity) else Glide.with(this)).load(news.showMediaUrl).into(this)
}
