package com.telrenia.android.localnews.meltevan

import android.appwidget.AppWidgetManager
import android.content.Context
import meltevan.BaseMelteVan
import app.meltevan.NewsMelteVanHelper

class BigNewsMelteVan : BaseMelteVan() {
    /**
     * Redraws one big news widget instance; matches type code 3 in MelteVanService.
     */
    override suspend fun updateWidget(context: Context, appWidgetManager: AppWidgetManager, appWidgetId: Int) {
        NewsMelteVanHelper.updateBigNewsWidget(context, appWidgetManager, appWidgetId)
    }
}
