package com.telrenia.android.localnews.widget

import android.content.Context
import android.util.AttributeSet
import androidx.cardview.widget.CardView

/** The rounded card that holds a push popup's content. */
class CustomCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : CardView(context, attrs) {
    init {
        radius = 12 * resources.displayMetrics.density
        cardElevation = 4 * resources.displayMetrics.density
    }
}
