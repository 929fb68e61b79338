package com.telrenia.android.localnews.widget

import android.appwidget.AppWidgetManager
import android.content.Context
import widget.BaseWidget
import app.widget.NewsWidgetHelper

class BigWeatherWidget : BaseWidget() {
    /**
     * Redraws one big weather widget instance; matches type code 6 in WidgetService.
     */
    override suspend fun updateWidget(context: Context, appWidgetManager: AppWidgetManager, appWidgetId: Int) {
        NewsWidgetHelper.updateBigWeatherWidget(context, appWidgetManager, appWidgetId)
    }
}
