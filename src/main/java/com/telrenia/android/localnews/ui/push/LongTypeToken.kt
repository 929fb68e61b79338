/*
 * Gives Gson the nullable Long type for decoding stored JSON strings.
 */
package com.telrenia.android.localnews.ui.push

import com.google.gson.reflect.TypeToken

class LongTypeToken : TypeToken<Long?>() {
}
