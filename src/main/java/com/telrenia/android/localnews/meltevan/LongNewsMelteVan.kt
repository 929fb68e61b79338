package com.telrenia.android.localnews.meltevan

import android.appwidget.AppWidgetManager
import android.content.Context
import meltevan.BaseMelteVan
import app.meltevan.NewsMelteVanHelper

class LongNewsMelteVan : BaseMelteVan() {
    /**
     * Redraws one long news widget instance; matches type code 2 in MelteVanService.
     */
    override suspend fun updateWidget(context: Context, appWidgetManager: AppWidgetManager, appWidgetId: Int) {
        NewsMelteVanHelper.updateLongNewsWidget(context, appWidgetManager, appWidgetId)
    }
}
