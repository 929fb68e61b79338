package app.widget

import android.app.Activity
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.os.Looper
import android.view.View
import android.widget.TextView
import app.deeplink.CoroutineScopes
import app.news.repository2.WeatherRepository
import app.splash.startMainActivityJob
import com.telrenia.android.localnews.br.R
import com.telrenia.android.localnews.db.NewsDb
import com.telrenia.android.localnews.widget.BigNewsWidget
import com.telrenia.android.localnews.widget.BigWeatherWidget
import com.telrenia.android.localnews.widget.LongNewsWidget
import com.telrenia.android.localnews.widget.WidgetService
import com.telrenia.android.localnews.widget.MinNewsWidget
import com.telrenia.android.localnews.ui.MainActivity
import com.telrenia.android.localnews.ui.widget.WidgetGuidActivity
import com.telrenia.android.localnews.ui.widget.WidgetQuickAddActivity
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import location.CityLocator
import network.NewsApiClient
import newsserver.LocalServerRule
import newsserver.NewsServer
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The home-screen widgets draw the server's news and weather, refresh from their no-data panel, and the add entry opens its page. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class WidgetTest {
    private val server = NewsServer()
    private val context get() = RuntimeEnvironment.getApplication()
    private val widgets get() = shadowOf(AppWidgetManager.getInstance(context))

    @get:Rule
    val api = LocalServerRule(server)

    /** Lets the main looper turn (the weather widget is updated on it) until [done]. */
    private fun await(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    private fun text(id: Int, view: Int) = widgets.getViewFor(id).findViewById<TextView>(view).text.toString()

    @Test
    fun appStartDrawsTheServersNewsAndWeatherOnTheWidgets() {
        widgets.bindAppWidgetId(1, ComponentName(context, BigNewsWidget::class.java))
        widgets.bindAppWidgetId(2, ComponentName(context, BigWeatherWidget::class.java))
        val job: Job = CoroutineScopes.ioScope.launch(block = startMainActivityJob())
        await { job.isCompleted }

        // forWidget answers the most read news first (data/news.json).
        assertEquals("Escola de Lagoa Serena ganha prêmio de ciência", text(1, R.id.tv_news_title_1))
        assertEquals("Lagoa Serena recebe festival de música", text(1, R.id.tv_news_title_2))
        // A tap on an item opens the stored news in the main screen.
        widgets.getViewFor(1).findViewById<View>(R.id.ll_news_1).performClick()
        val tap = shadowOf(context).nextStartedActivity
        val stored = runBlocking { NewsDb.getInstance(context).newsDao().findNewsByRowId(tap.getLongExtra("news_auto_id", 0)) }
        assertEquals(MainActivity::class.java.name to 1012L, tap.component?.className to stored?.newsId)
        val (current, days) = runBlocking { WeatherRepository.getCurrentWeather()!! to WeatherRepository.getDailyWeatherList() }
        assertEquals(CityLocator.getCityName(), text(2, R.id.tv_location))
        assertEquals(current.main!!.tempDes, text(2, R.id.tv_cur_tem_value))
        // Of the seven days, today is left out: the first row is tomorrow.
        assertEquals(context.getString(days[1].showWeekDayResId), text(2, R.id.tv_day_time_1))
    }

    @Test
    fun staleWidgetsLeftWithoutNewsRefreshThroughTheServiceWhenTapped() {
        widgets.bindAppWidgetId(3, ComponentName(context, LongNewsWidget::class.java))
        // A min news widget shows the long one's views and stamps its time: both are still due.
        widgets.bindAppWidgetId(4, ComponentName(context, MinNewsWidget::class.java))
        server.shutdown()
        // As a push task asks: only the widgets not redrawn in the last half hour.
        val job = CoroutineScopes.ioScope.launch { NewsWidgetHelper.updateWidget(false) }
        await { job.isCompleted }
        for (id in listOf(3, 4)) assertEquals(View.VISIBLE, widgets.getViewFor(id).findViewById<View>(R.id.ll_no_data).visibility)

        val back = NewsServer()
        System.setProperty(NewsApiClient.BASE_URL_PROPERTY, back.start())
        widgets.getViewFor(3).findViewById<View>(R.id.rootView).performClick()
        Robolectric.buildService(WidgetService::class.java, shadowOf(context).nextStartedService).create().startCommand(0, 1)
        val top = "Escola de Lagoa Serena ganha prêmio de ciência"
        await { text(3, R.id.tv_news_title_1) == top }
        assertEquals(top, text(3, R.id.tv_news_title_1))
        back.shutdown()
    }

    @Test
    fun addWidgetOpensQuickAddWhereTheLauncherPinsElseTheGuide() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        for ((pinning, page) in listOf(false to WidgetGuidActivity::class.java, true to WidgetQuickAddActivity::class.java)) {
            widgets.setRequestPinAppWidgetSupported(pinning)
            // The Me tab's widget entry (from 1).
            NewsWidgetHelper.requestAddWidget(activity, 1)
            val started = shadowOf(activity).nextStartedActivity
            assertEquals(page.name, started.component?.className)
            // Each page reads the source from the extra as it shows.
            Robolectric.buildActivity(page, started).setup()
        }
    }
}
