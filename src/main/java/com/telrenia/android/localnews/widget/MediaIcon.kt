package com.telrenia.android.localnews.widget

import android.graphics.drawable.Drawable
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.telrenia.android.localnews.model.News

/** Shows the news' media (or post author): its icon here, with placeholder while loading, and its name in nameView. */
fun ImageView.bindNews(news: News, placeholder: Drawable?, nameView: TextView?) {
    nameView?.text = news.showMediaName
    Glide.with(this).load(news.showMediaUrl).placeholder(placeholder).into(this)
}
