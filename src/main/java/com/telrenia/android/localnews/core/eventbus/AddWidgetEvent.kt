/*
 * Event carrying a widget's class name as a plain string.
 */
package com.telrenia.android.localnews.core.eventbus

class AddWidgetEvent(val className: String)
