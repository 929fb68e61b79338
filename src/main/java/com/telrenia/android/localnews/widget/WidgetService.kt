/*
 * Redraws one home-screen widget on request. A started intent carrying action REFRESH_WIDGET, a
 * widget id and a widget type is passed to a background coroutine, which calls the matching
 * NewsWidgetHelper update. Types 1 to 3 select the min, long and big news widgets, and types 4 to
 * 6 select the matching weather widgets.
 */
package com.telrenia.android.localnews.widget

import android.app.Service
import android.appwidget.AppWidgetManager
import android.content.Intent
import android.os.IBinder
import app.deeplink.CoroutineScopes
import app.widget.NewsWidgetHelper
import kotlinx.coroutines.launch

class WidgetService : Service() {

    /**
     * Returning null means the service can be started but not bound.
     */
    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // A null intent launches nothing.
        intent?.let {
            // The work runs on the shared IO scope, so onStartCommand returns before the widget is
            // redrawn.
            CoroutineScopes.ioScope.launch {
                when (it.action) {
                    "REFRESH_WIDGET" -> {
                        val appWidgetId = it.getIntExtra("EXTRA_KEY_APP_WIDGET_ID", -1)
                        // A missing id extra reads as -1, and such a request updates nothing.
                        if (appWidgetId != -1) {
                            // A missing type also reads as -1. That value, like any value outside
                            // 1 to 6, matches no branch. For example, type 5 with id 42 calls
                            // updateLongWeatherWidget for widget 42.
                            when (it.getIntExtra("EXTRA_KEY_WIDGET_TYPE", -1)) {
                                1 -> {
                                    NewsWidgetHelper.updateMinNewsWidget(this@WidgetService,
                                        AppWidgetManager.getInstance(this@WidgetService),
                                        appWidgetId)
                                }
                                2 -> {
                                    NewsWidgetHelper.updateLongNewsWidget(this@WidgetService,
                                        AppWidgetManager.getInstance(this@WidgetService),
                                        appWidgetId)
                                }
                                3 -> {
                                    NewsWidgetHelper.updateBigNewsWidget(this@WidgetService,
                                        AppWidgetManager.getInstance(this@WidgetService),
                                        appWidgetId)
                                }
                                4 -> {
                                    NewsWidgetHelper.updateMinWeatherWidget(this@WidgetService,
                                        AppWidgetManager.getInstance(this@WidgetService),
                                        appWidgetId)
                                }
                                5 -> {
                                    NewsWidgetHelper.updateLongWeatherWidget(this@WidgetService,
                                        AppWidgetManager.getInstance(this@WidgetService),
                                        appWidgetId)
                                }
                                6 -> {
                                    NewsWidgetHelper.updateBigWeatherWidget(this@WidgetService,
                                        AppWidgetManager.getInstance(this@WidgetService),
                                        appWidgetId)
                                }
                            }

                        }
                    }
                }
            }
        }
        // Returns Service's default start result, whatever the launched coroutine later does.
        return super.onStartCommand(intent, flags, startId)
    }
}
