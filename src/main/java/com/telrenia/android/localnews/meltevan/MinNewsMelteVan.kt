package com.telrenia.android.localnews.meltevan

import android.appwidget.AppWidgetManager
import android.content.Context
import meltevan.BaseMelteVan
import app.meltevan.NewsMelteVanHelper

class MinNewsMelteVan : BaseMelteVan() {
    /**
     * Redraws one min news widget instance; matches type code 1 in MelteVanService.
     */
    override suspend fun updateWidget(context: Context, appWidgetManager: AppWidgetManager, appWidgetId: Int) {
        NewsMelteVanHelper.updateMinNewsWidget(context, appWidgetManager, appWidgetId)
    }
}
