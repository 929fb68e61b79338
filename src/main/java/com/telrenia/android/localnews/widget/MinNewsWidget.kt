package com.telrenia.android.localnews.widget

import android.appwidget.AppWidgetManager
import android.content.Context
import widget.BaseWidget
import app.widget.NewsWidgetHelper

class MinNewsWidget : BaseWidget() {
    /**
     * Redraws one min news widget instance; matches type code 1 in WidgetService.
     */
    override suspend fun updateWidget(context: Context, appWidgetManager: AppWidgetManager, appWidgetId: Int) {
        NewsWidgetHelper.updateMinNewsWidget(context, appWidgetManager, appWidgetId)
    }
}
