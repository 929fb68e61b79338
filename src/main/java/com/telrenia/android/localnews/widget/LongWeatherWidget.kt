package com.telrenia.android.localnews.widget

import android.appwidget.AppWidgetManager
import android.content.Context
import widget.BaseWidget
import app.widget.NewsWidgetHelper

class LongWeatherWidget : BaseWidget() {
    /**
     * Redraws one long weather widget instance; matches type code 5 in WidgetService.
     */
    override suspend fun updateWidget(context: Context, appWidgetManager: AppWidgetManager, appWidgetId: Int) {
        NewsWidgetHelper.updateLongWeatherWidget(context, appWidgetManager, appWidgetId)
    }
}
