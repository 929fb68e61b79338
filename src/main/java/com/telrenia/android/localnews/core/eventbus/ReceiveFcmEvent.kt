/*
 * Event wrapping the string key-value data of a received FCM message.
 */
package com.telrenia.android.localnews.core.eventbus

class ReceiveFcmEvent(val data: Map<String, String>)
