package com.telrenia.android.localnews.meltevan

import android.appwidget.AppWidgetManager
import android.content.Context
import meltevan.BaseMelteVan
import app.meltevan.NewsMelteVanHelper

class LongWeatherMelteVan : BaseMelteVan() {
    /**
     * Redraws one long weather widget instance; matches type code 5 in MelteVanService.
     */
    override suspend fun updateWidget(context: Context, appWidgetManager: AppWidgetManager, appWidgetId: Int) {
        NewsMelteVanHelper.updateLongWeatherWidget(context, appWidgetManager, appWidgetId)
    }
}
