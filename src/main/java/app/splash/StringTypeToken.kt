/*
 * Gson type token describing a plain String, for generic deserialization.
 */
package app.splash

import com.google.gson.reflect.TypeToken

class StringTypeToken : TypeToken<String>()
