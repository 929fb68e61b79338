/*
 * Lists six home-screen widget types and lets the user pin each one from this screen. init sets
 * the title and hides the toolbar menu action. When the launching intent names a WidgetFrom
 * source, init also logs a show event with it. setupViews wires one text view per widget to a pin
 * request for that widget's provider class.
 */
package com.telrenia.android.localnews.ui.widget

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import app.event.BaseBindingActivity
import com.telrenia.android.localnews.br.R
import com.telrenia.android.localnews.widget.BigNewsWidget
import com.telrenia.android.localnews.widget.BigWeatherWidget
import com.telrenia.android.localnews.widget.LongNewsWidget
import com.telrenia.android.localnews.widget.LongWeatherWidget
import com.telrenia.android.localnews.widget.MinNewsWidget
import com.telrenia.android.localnews.widget.MinWeatherWidget
import databinding.DeskWidgetQuickAddBinding
import app.deeplink.UpEventUtils
import app.deeplink.onClick as setOnClickAction

class WidgetQuickAddActivity : BaseBindingActivity<ViewBinding>() {
    companion object {}

    /**
     * Fetched on first click only, since the pin handlers are its sole users in this class.
     */
    private val appWidgetManager by lazy { AppWidgetManager.getInstance(this@WidgetQuickAddActivity) }

    override fun init() {
        setToolbarTitle(getString(R.string.App_Widget_Fastadd))
        mToolbarBinding.actionRightMainMenu.visibility = View.GONE

        // A missing extra yields null and skips logging; a string that is not exactly a WidgetFrom
        // constant name makes valueOf throw IllegalArgumentException.
        val from = intent.getStringExtra("EX_KEY_FROM")?.let {
            WidgetFrom.valueOf(it)
        }
        if (from != null) {
            UpEventUtils.logSubBehaviorEvent("Widget_Show", "From", from.name)
        }
    }

    override fun createBinding(parent: ViewGroup?): ViewBinding =
        DeskWidgetQuickAddBinding.inflate(layoutInflater, parent, false)

    override fun setupViews() {
        with(binding as DeskWidgetQuickAddBinding) {
            // Each handler asks the launcher to pin the matching provider, passing no
            // configuration extras and no success callback. This screen therefore gets no signal
            // when pinning completes, and the launcher may also decline the request.
            tvMinNews.setOnClickAction {
                appWidgetManager.requestPinAppWidget(ComponentName(this@WidgetQuickAddActivity, MinNewsWidget::class.java),
                        null, null)
            }
            tvMinWeather.setOnClickAction {
                appWidgetManager.requestPinAppWidget(ComponentName(this@WidgetQuickAddActivity, MinWeatherWidget::class.java),
                        null, null)
            }
            tvLongNews.setOnClickAction {
                appWidgetManager.requestPinAppWidget(ComponentName(this@WidgetQuickAddActivity, LongNewsWidget::class.java),
                        null, null)
            }
            tvLongWeather.setOnClickAction {
                appWidgetManager.requestPinAppWidget(ComponentName(this@WidgetQuickAddActivity, LongWeatherWidget::class.java),
                        null, null)
            }
            tvBigNews.setOnClickAction {
                appWidgetManager.requestPinAppWidget(ComponentName(this@WidgetQuickAddActivity, BigNewsWidget::class.java),
                        null, null)
            }
            tvBigWeather.setOnClickAction {
                appWidgetManager.requestPinAppWidget(ComponentName(this@WidgetQuickAddActivity, BigWeatherWidget::class.java),
                        null, null)
            }
        }
    }
}
