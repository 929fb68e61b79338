/*
 * Preference event; userLoaded defaults to false when the sender omits it.
 */
package com.telrenia.android.localnews.core.eventbus

class PreferenceEvent(val userLoaded: Boolean = false)
