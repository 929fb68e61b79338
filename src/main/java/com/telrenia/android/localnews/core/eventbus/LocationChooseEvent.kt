/*
 * Event carrying two chosen City values, city1 and city2, in that order.
 */
package com.telrenia.android.localnews.core.eventbus

import com.telrenia.android.localnews.model.City

class LocationChooseEvent(val city1: City, val city2: City)
