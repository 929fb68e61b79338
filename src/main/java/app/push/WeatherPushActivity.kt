/*
 * Shows a weather notification card as an activity and fills it from WeatherRepository data.
 * initContent records push id 10005 in MMKV and PushTracker, sizes the card, and wires swipe and
 * close handling. It then loads the current weather on an IO coroutine and writes views on the
 * main thread. The style field, set from the launching intent by handleIntent, picks the layout
 * variant: 3 shows an alert-style view, 2 shows a daily forecast row, and any other value shows an
 * hourly row. In the style 2 and hourly paths, the card is made opaque and the caller's callback
 * runs only after those views are filled.
 */
package app.push

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.lifecycleScope
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.br.R
import com.telrenia.android.localnews.weather.data.WeatherConst
import com.tencent.mmkv.MMKV
import app.deeplink.ViewUtils
import app.event.FragmentClickListener
import app.news.repository2.WeatherRepository
import location.CityLocator
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import tracker.PushTracker

/**
 * Push activity whose content depends on the style read from its intent and on the weather data
 * available when initContent runs.
 */
class WeatherPushActivity : BasePushActivity(){
    /**
     * Layout variant: 2 for daily, 3 for the alert view, anything else for hourly. It defaults to
     * 1, so the hourly path runs when no style extra is supplied.
     */
    private var style = 1
    companion object {
        const val ZERO = 0
    }
    /**
     * The x callback is invoked only at the end of the style 2 and hourly paths, after card.alpha
     * is set to 1. The style 3 path and the missing-weather path return without calling it.
     */
    override fun initContent(x :()-> Unit) {
        try {
            // A failed MMKV write is caught, so PushTracker is still updated and the card is still
            // set up.
            MMKV.defaultMMKV()
                .encode("intent_key_ac_push_id", 10005)
        } catch (e: Exception) {
            e.toString()
        }
        // Uses the same id 10005 that the MMKV write above and the notification cancel calls below
        // use.
        PushTracker.cache[10005] = "Activity"
        cardView = findViewById(R.id.lly_body)
        cardView?.let { card ->
            card.layoutParams = card.layoutParams.apply {
                // The card width is the full screen width less the pixel amount ViewUtils.dpToPx
                // returns for 18.
                width = com.blankj.utilcode.util.ScreenUtils.getScreenWidth() - ViewUtils.dpToPx(18f).toInt()
            }

            // Both a slide and a non-slide touch cancel notification 10005. Only a slide also runs
            // animateOut with the reported direction.
            card.setOnTouchCall { slide, direction ->
                if (slide) {
                    NotificationManagerCompat.from(NewsApplication.INSTANCE)
                            .cancel(10005)
                    animateOut(direction)
                } else {
                    NotificationManagerCompat.from(NewsApplication.INSTANCE)
                            .cancel(10005)
                }
            }

            findViewById<ImageView>(R.id.iv_close).setOnClickListener(
                    FragmentClickListener(
                            this@WeatherPushActivity,
                            1
                    )
            )

            // Repository reads run on Dispatchers.IO, and every view write is wrapped in
            // withContext(Dispatchers.Main).
            lifecycleScope.launch(Dispatchers.IO) {
                val info = WeatherRepository.getCurrentWeather()
                // With no current weather there is nothing to show, so the activity finishes
                // before touching any view.
                if (info?.weather == null) {
                    finish()
                    return@launch
                }
                // The alert variant hides the normal background, shows view_extreme and fills a
                // single line from the Alert_Content string with the main description and city
                // name. It returns before the daily and hourly lists are fetched.
                if (style == 3) {
                    val addressName = CityLocator.getDisplayCityName()
                    withContext(Dispatchers.Main) {
                        findViewById<View>(R.id.bg_rl).setVisibility(View.GONE)
                        findViewById<View>(R.id.view_extreme).setVisibility(View.VISIBLE)
                        findViewById<TextView>(
                                R.id.tv_weather_detail2
                        ).text = getString(
                                R.string.Alert_Content,
                                info.weather?.getMainDesc(this@WeatherPushActivity),
                                addressName
                        )
                    }
                    return@launch
                }
                // Both lists are fetched on IO whatever the style, before the switch to the main
                // thread. Only one of them is used below.
                val list3 = WeatherRepository.getDailyWeatherList()
                val list = WeatherRepository.getHourlyWeatherList()
                withContext(Dispatchers.Main) {
                    val addressName = CityLocator.getDisplayCityName()
                    findViewById<TextView>(R.id.tv_location).text = addressName
                    findViewById<TextView>(R.id.tv_time).text = info.currentTime
                    // An empty string is shown when no main description is available.
                    findViewById<TextView>(R.id.tv_weather_desc).text =
                            info.weather?.getMainDesc(this@WeatherPushActivity) ?: ""
                    findViewById<TextView>(R.id.tv_weather_detail).text = info.main?.rangTempDes ?: ""
                    findViewById<TextView>(R.id.tv_temperature).text = info.main?.tempDes
                    findViewById<ImageView>(R.id.img_temperature).setImageResource(info.resId)
                    // The warning icon appears only when isAbnormalWeather returns true.
                    findViewById<View>(R.id.iv_warn).visibility =
                            if (info.isAbnormalWeather()) View.VISIBLE else View.GONE
                    findViewById<TextView>(R.id.unit).text = WeatherConst.getUnit()
                }
                if (style == 2) {
                    withContext(Dispatchers.Main) {
                        // The daily row needs at least four entries. For example, with three
                        // entries lly_next is hidden and none of the forecast slots are filled.
                        if (list3.size < 4) {
                            findViewById<View>(R.id.lly_next).visibility = View.GONE
                        } else {
                            //daily
                            if (list3.isNotEmpty()) {
                                findViewById<View>(R.id.lly_next).visibility = View.VISIBLE
                                val dto = list3[0]
                                findViewById<TextView>(R.id.tv_present_time)
                                        .setText(getString(dto.showWeekDayResId))
                                findViewById<ImageView>(R.id.img_present).setImageResource(dto.resId)
                                findViewById<TextView>(R.id.tv_present_temperature)
                                        .setText(dto.tempStr)
                            }

                            if (list3.size > 1) {
                                val dto = list3[1]
                                findViewById<TextView>(R.id.tv_time_next1)
                                        .setText(getString(dto.showWeekDayResId))
                                findViewById<ImageView>(R.id.img_next1).setImageResource(dto.resId)
                                findViewById<TextView>(R.id.tv_next1_temperature)
                                        .setText(dto.tempStr)
                            }
                            if (list3.size > 2) {
                                val dto = list3[2]
                                findViewById<TextView>(R.id.tv_time_next2)
                                        .setText(getString(dto.showWeekDayResId))
                                findViewById<ImageView>(R.id.img_next2).setImageResource(dto.resId)
                                findViewById<TextView>(R.id.tv_next2_temperature)
                                        .setText(dto.tempStr)
                            }
                            if (list3.size > 3) {
                                val dto = list3[3]
                                findViewById<TextView>(R.id.tv_time_next3)
                                        .setText(getString(dto.showWeekDayResId))
                                findViewById<ImageView>(R.id.img_next3).setImageResource(dto.resId)
                                findViewById<TextView>(R.id.tv_next3_temperature)
                                        .setText(dto.tempStr)
                            }
                        }
                        // The card is made opaque only after the forecast views are written. x()
                        // then runs on the main thread.
                        card.alpha = 1f
                        x()
                    }
                } else {
                    withContext(Dispatchers.Main) {
                        // If the hourly list is null, run is skipped, and the row keeps whatever
                        // the layout defines.
                        list?.run {
                            // With fewer than four hourly entries, the row is set to the height
                            // dpToPx(110) returns and view_bottom is hidden. The slot views are
                            // left unfilled.
                            if (size < 4) {
                                findViewById<RelativeLayout>(R.id.lly_next).layoutParams.height =
                                        ViewUtils.dpToPx(110).toInt()
                                findViewById<View>(R.id.view_bottom).visibility = View.GONE
                            } else {
                                //hourly
                                if (isNotEmpty()) {
                                    findViewById<View>(R.id.view_bottom).visibility = View.VISIBLE
                                    val dto = get(0)
                                    findViewById<TextView>(R.id.tv_present_time)
                                            .text = dto.currentTime
                                    findViewById<ImageView>(
                                            R.id.img_present
                                    ).setImageResource(dto.resId)
                                    findViewById<TextView>(
                                            R.id.tv_present_temperature
                                    ).text = dto.tempStr
                                }

                                if (size > 1) {
                                    val dto = get(1)
                                    findViewById<TextView>(
                                            R.id.tv_time_next1
                                    ).text = dto.currentTime
                                    findViewById<ImageView>(
                                            R.id.img_next1
                                    ).setImageResource(dto.resId)
                                    findViewById<TextView>(
                                            R.id.tv_next1_temperature
                                    ).text = dto.tempStr
                                }
                                if (size > 2) {
                                    val dto = get(2)
                                    findViewById<TextView>(
                                            R.id.tv_time_next2
                                    ).text = dto.currentTime
                                    findViewById<ImageView>(
                                            R.id.img_next2
                                    ).setImageResource(dto.resId)
                                    findViewById<TextView>(
                                            R.id.tv_next2_temperature
                                    ).text = dto.tempStr
                                }
                                if (size > 3) {
                                    val dto = get(3)
                                    findViewById<TextView>(
                                            R.id.tv_time_next3
                                    ).text = dto.currentTime
                                    findViewById<ImageView>(
                                            R.id.img_next3
                                    ).setImageResource(dto.resId)
                                    findViewById<TextView>(
                                            R.id.tv_next3_temperature
                                    ).text = dto.tempStr
                                }
                            }
                        }
                        // This mirrors the daily branch: the card becomes visible and the callback
                        // runs after the hourly views are set.
                        card.alpha = 1f
                        x()
                    }
                }
            }
        }
    }

    override fun handleIntent(intent: Intent?) {
        // A null intent leaves style unchanged. A missing intent_key_style extra sets it to 1, the
        // hourly variant. The coroutine in initContent reads style when it runs, so it sees the
        // last value stored here before that point.
        intent?.run {
            style = getIntExtra("intent_key_style",1)
        }
    }

    /**
     * Supplies the layout that holds every view id looked up in initContent.
     */
    override fun getLayoutRes(): Int = R.layout.layout_weather__notification_activity
}
