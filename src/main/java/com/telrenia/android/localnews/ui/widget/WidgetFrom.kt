package com.telrenia.android.localnews.ui.widget

/** Where the widget pages were opened from: [code] is passed around, the name goes in EX_KEY_FROM. */
enum class WidgetFrom(val code: Int, val label: String) {
    ME(1, "Me"),
    WEATHER_POP_ADD(2, "WeatherPop"),
    WEATHER_POP_MORE(3, "WeatherPopMore");
}

/** The EX_KEY_FROM extra for a source code; an unknown code gives the first source. */
fun Int.toExtra(): String = (WidgetFrom.entries.firstOrNull { it.code == this } ?: WidgetFrom.ME).name

/** The source code of an EX_KEY_FROM extra, or null when it names no source. */
fun String.parseFrom(): Int? = WidgetFrom.entries.firstOrNull { it.name == this }?.code

/** The event label of a source code. */
fun Int.fromLabel(): String = WidgetFrom.entries.firstOrNull { it.code == this }?.label ?: toString()
