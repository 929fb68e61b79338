/*
 * Event carrying the city id, as a string, of the tab to switch to.
 */
package com.telrenia.android.localnews.core.eventbus

class ManageCityTabSwitchEvent(val cityId: String)
