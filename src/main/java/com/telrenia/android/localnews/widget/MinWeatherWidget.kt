package com.telrenia.android.localnews.widget

import android.appwidget.AppWidgetManager
import android.content.Context
import widget.BaseWidget
import app.widget.NewsWidgetHelper

class MinWeatherWidget : BaseWidget() {
    /**
     * Redraws one min weather widget instance; matches type code 4 in WidgetService.
     */
    override suspend fun updateWidget(context: Context, appWidgetManager: AppWidgetManager, appWidgetId: Int) {
        NewsWidgetHelper.updateMinWeatherWidget(context, appWidgetManager, appWidgetId)
    }
}
