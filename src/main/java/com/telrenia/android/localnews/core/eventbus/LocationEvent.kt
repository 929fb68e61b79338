/*
 * Location event with a numeric code and a message that defaults to empty.
 */
package com.telrenia.android.localnews.core.eventbus

class LocationEvent(val code: Int, val msg: String = "")
