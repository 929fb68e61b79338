package com.telrenia.android.localnews.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * One index row of the weather detail (rain, UV, visibility...): the label given as the layout's
 * text, followed by the value set from code.
 */
class WeatherIndexView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : AppCompatTextView(context, attrs) {

    private val label: CharSequence = text

    fun setIndexValue(value: Any?) {
        text = "$label  ${value ?: ""}"
    }

    fun setIndexValueWithUnit(value: Any?, unit: Any?) {
        text = "$label  ${value ?: ""}${unit ?: ""}"
    }
}
