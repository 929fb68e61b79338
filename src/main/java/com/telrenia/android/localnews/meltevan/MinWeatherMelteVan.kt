package com.telrenia.android.localnews.meltevan

import android.appwidget.AppWidgetManager
import android.content.Context
import meltevan.BaseMelteVan
import app.meltevan.NewsMelteVanHelper

class MinWeatherMelteVan : BaseMelteVan() {
    /**
     * Redraws one min weather widget instance; matches type code 4 in MelteVanService.
     */
    override suspend fun updateWidget(context: Context, appWidgetManager: AppWidgetManager, appWidgetId: Int) {
        NewsMelteVanHelper.updateMinWeatherWidget(context, appWidgetManager, appWidgetId)
    }
}
