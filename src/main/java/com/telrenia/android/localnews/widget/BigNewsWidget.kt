package com.telrenia.android.localnews.widget

import android.appwidget.AppWidgetManager
import android.content.Context
import widget.BaseWidget
import app.widget.NewsWidgetHelper

class BigNewsWidget : BaseWidget() {
    /**
     * Redraws one big news widget instance; matches type code 3 in WidgetService.
     */
    override suspend fun updateWidget(context: Context, appWidgetManager: AppWidgetManager, appWidgetId: Int) {
        NewsWidgetHelper.updateBigNewsWidget(context, appWidgetManager, appWidgetId)
    }
}
