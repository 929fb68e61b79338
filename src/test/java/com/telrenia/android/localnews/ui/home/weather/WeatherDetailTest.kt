package com.telrenia.android.localnews.ui.home.weather

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.widget.LinearLayout
import android.widget.TextView
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.api.UserCenter
import app.home.LocalHomeFragment
import com.telrenia.android.localnews.ui.MainActivity
import com.tencent.mmkv.MMKV
import app.news.repository2.WeatherRepository
import com.telrenia.android.localnews.model.City
import location.CityLocator
import app.popup.ToolbarPopMenuType
import app.popup.WeatherUnitMenuListener
import com.telrenia.android.localnews.br.R
import java.io.File
import java.util.concurrent.TimeUnit
import kotlin.math.roundToInt
import kotlinx.coroutines.runBlocking
import newsserver.LocalServerRule
import newsserver.NewsServer
import newsserver.firstRow
import newsserver.forgetStarted
import newsserver.opened
import newslist.NewsItemHolder
import com.telrenia.android.localnews.ui.news.detail.NewsDetailActivity
import com.telrenia.android.localnews.ui.news.media.MediaDetailActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import weather.detail.LoadBackgroundCoroutine

/** The weather detail shows the next 24 hours and 7 days, follows a switch of the unit (its label and the Local header too), and a city change brings that city's alert; a recommended row opens its news, its source the media. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class WeatherDetailTest {
    private val server = NewsServer()

    @get:Rule
    val api = LocalServerRule(server)

    /** UserCenter keeps the user of the class's earlier test (its city too): read this application's stored user (none). */
    @Before
    fun newUser() = UserCenter.clearUser()

    private fun settle() = repeat(12) {
        Thread.sleep(150)
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS)
    }

    @Test
    fun hoursAndDaysAreShownInTheChosenUnit() {
        val activity = Robolectric.buildActivity(WeatherDetailActivity::class.java).setup().get()
        settle()
        val hours = activity.findViewById<LinearLayout>(R.id.hour_chart)!!
        assertEquals(24, hours.childCount)
        assertEquals(7, activity.findViewById<LinearLayout>(R.id.day_chart)!!.childCount)
        val fahrenheit = runBlocking { WeatherRepository.getHourlyWeatherList() }[0].main!!.temp!!
        val firstHour = { (hours.getChildAt(0) as TextView).text.toString().substringBefore("°") }
        // Celsius by default; a switch to Fahrenheit and back redraws the hours.
        assertEquals(((fahrenheit - 32) * 5 / 9).roundToInt().toString(), firstHour())
        val menu = WeatherUnitMenuListener(activity, WeatherUnitCallback(activity))
        menu.onMenuClick(ToolbarPopMenuType.MENU_F)
        settle()
        assertEquals(fahrenheit.roundToInt().toString(), firstHour())
        menu.onMenuClick(ToolbarPopMenuType.MENU_C)
        settle()
        assertEquals(((fahrenheit - 32) * 5 / 9).roundToInt().toString(), firstHour())
    }

    @Test
    fun theUnitSwitchTurnsTheLabelAndTheLocalHeaderToFahrenheit() {
        // From the Local tab's weather header to the weather page, as the user goes there.
        MMKV.defaultMMKV().encode("first_click_main_local_donw", true)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        settle()
        main.switchTab(R.id.navigation_local, false)
        settle()
        val home = main.supportFragmentManager.findFragmentByTag(LocalHomeFragment::class.java.name) as LocalHomeFragment
        // The header is built again on each load: its weather entry as it stands.
        val weather = { (home.binding!!.listWeatherAndService.getChildAt(0) as RecyclerView).getChildAt(0) }
        weather().performClick()
        val activity = Robolectric.buildActivity(WeatherDetailActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        settle()
        activity.binding.actionChangeUnit.performClick()
        shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView
            .findViewWithTag<View>(ToolbarPopMenuType.MENU_F).performClick()
        settle()
        assertEquals("°F", activity.binding.tvCurTempUnit.text.toString())
        val today = runBlocking { WeatherRepository.getCurrentWeather() }!!.main!!
        assertEquals("${today.tempMax!!.roundToInt()}°/${today.tempMin!!.roundToInt()}°",
            weather().findViewById<TextView>(R.id.tv_temperature).text.toString())
    }

    @Test
    fun aCityChangeBringsThatCitysAlert() {
        val activity = Robolectric.buildActivity(WeatherDetailActivity::class.java).setup().get()
        settle()
        // The user's city (Vila Aurora) has no alert; Porto Claro, chosen as the city search does, has one.
        assertEquals(View.GONE, activity.binding.weatherAlert.visibility)
        CityLocator.saveCurrentCity(false, City(iso = "BR", cityName = "Porto Claro", serviceCityId = "c200"), true)
        // The server has the user's new city (the upload ends) before the screen hears of the change.
        settle()
        CityLocator.sendLocationEvent(0, "")
        settle()
        assertEquals(View.VISIBLE, activity.binding.weatherAlert.visibility)
        assertEquals("Heavy rain expected in Porto Claro this afternoon.", activity.binding.alertText.text.toString())
    }

    @Test
    fun aRecommendedRowOpensItsNewsAndItsSourceTheMedia() {
        val activity = Robolectric.buildActivity(WeatherDetailActivity::class.java).setup().get()
        settle()
        val row = activity.binding.list.firstRow<NewsItemHolder>()!!
        forgetStarted()
        row.itemView.performClick()
        val news = server.data.news.first { it.get("title").asString == row.binding.newsTitle.text.toString() }
        assertEquals(NewsDetailActivity::class.java.name to news.get("news_id").asLong, opened())
        row.binding.tvSource.performClick()
        assertEquals(MediaDetailActivity::class.java.name, opened()?.first)
    }

    @Test
    fun aBackgroundThatComesBeforeTheScreenIsLaidOutIsDrawnOnceItIs() {
        val screen = Robolectric.buildActivity(WeatherDetailActivity::class.java).create()
        val activity = screen.get()
        val picture = File(activity.cacheDir, "sky.png")
        picture.outputStream().use { Bitmap.createBitmap(8, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        LoadBackgroundCoroutine(picture.path, activity).run()
        settle()
        assertEquals(0, activity.binding.weatherBackground.width)
        screen.start().resume().visible()
        settle()
        assertTrue(activity.binding.weatherBackground.background is BitmapDrawable)
    }
}
