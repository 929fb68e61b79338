package com.telrenia.android.localnews.meltevan

import android.appwidget.AppWidgetManager
import android.content.Context
import meltevan.BaseMelteVan
import app.meltevan.NewsMelteVanHelper

class BigWeatherMelteVan : BaseMelteVan() {
    /**
     * Redraws one big weather widget instance; matches type code 6 in MelteVanService.
     */
    override suspend fun updateWidget(context: Context, appWidgetManager: AppWidgetManager, appWidgetId: Int) {
        NewsMelteVanHelper.updateBigWeatherWidget(context, appWidgetManager, appWidgetId)
    }
}
