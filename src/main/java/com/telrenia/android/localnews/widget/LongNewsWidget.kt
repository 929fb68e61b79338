package com.telrenia.android.localnews.widget

import android.appwidget.AppWidgetManager
import android.content.Context
import widget.BaseWidget
import app.widget.NewsWidgetHelper

class LongNewsWidget : BaseWidget() {
    /**
     * Redraws one long news widget instance; matches type code 2 in WidgetService.
     */
    override suspend fun updateWidget(context: Context, appWidgetManager: AppWidgetManager, appWidgetId: Int) {
        NewsWidgetHelper.updateLongNewsWidget(context, appWidgetManager, appWidgetId)
    }
}
