/*
 * Captures String as a Gson type token for deserialisation calls.
 */
package com.telrenia.android.localnews.core.push.task

import com.google.gson.reflect.TypeToken

class StringTypeTokenTwo : TypeToken<String>()
