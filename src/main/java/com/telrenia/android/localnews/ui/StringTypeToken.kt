/*
 * Gson type token subclass that captures String as the target type, so Gson can read it at
 * runtime.
 */
package com.telrenia.android.localnews.ui

import com.google.gson.reflect.TypeToken

class StringTypeToken : TypeToken<String>()
