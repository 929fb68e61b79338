/*
 * Fills the widget tip popup with up to two news items and the current weather. Unread news is
 * loaded on the IO dispatcher; if there is none, the general news list is queried instead. With no
 * news at all, the default image replaces the news layout and nothing else is set. Otherwise the
 * first two items and the weather are bound to their views.
 */
package app.popup

import android.view.View
import app.deeplink.loadNewsImage
import app.news.repository2.WeatherRepository
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.weather.data.WeatherConst
import com.telrenia.android.localnews.weather.data.WeatherInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import location.CityLocator

suspend fun AddWidgetTipPop.WidgetTipSetData() {
    var newsList = withContext(Dispatchers.IO){
        WidgetTipNewsLoader()
    }.toMutableList()
    if (newsList.isEmpty()){
        // This fallback query runs on the calling dispatcher, not on IO.
        val data = newsDao.value.database.newsDao().queryNewsList()
        newsList.addAll(data)
    }
    var layoutNews = binding.layoutNews;
    if (newsList == null || newsList.isEmpty()){
        layoutNews.root.visibility = View.GONE
        binding.clDefImg.visibility = View.VISIBLE
        return
    } else {
        layoutNews.root.visibility = View.VISIBLE
        binding.clDefImg.visibility = View.GONE
    }

    // getOrNull keeps a one-item list working: secondNews is null, so its image is not loaded and
    // its title is set to null.
    var firstNews: News? = newsList.getOrNull(0)
    var secondNews: News? = newsList.getOrNull(1)
    // 天气
    layoutNews.tvLocation.text= CityLocator.getDisplayCityName()
    // Read on the calling dispatcher; when the weather or its main part is null, the icon or
    // temperature views are left untouched.
    var currentWeather: WeatherInfo? = WeatherRepository.getCurrentWeather()?:null
    currentWeather?.let {
        layoutNews.ivWeatherIcon.setImageResource(it.resId)
        it.main?.let {
            layoutNews.tvTemp.text = it.tempDes
            layoutNews.tvTempUnit.text = WeatherConst.unit
        }
    }

    // 新闻
    firstNews?.let { layoutNews.newsImage1.loadNewsImage(layoutNews.newsImageBg1, it, null) }
    layoutNews.tvTitle1.text = firstNews?.title
    secondNews?.let { layoutNews.newsImage2.loadNewsImage(layoutNews.newsImageBg2, it, null) }
    layoutNews.tvTitle2.text = secondNews?.title
}

/**
 * Returns unread news from the local database; WidgetTipSetData calls it inside Dispatchers.IO.
 */
private  suspend fun AddWidgetTipPop.WidgetTipNewsLoader(): kotlin.collections.Collection<com.telrenia.android.localnews.model.News> {
    
    return newsDao.value.database.newsDao().queryUnreadNews()
}
