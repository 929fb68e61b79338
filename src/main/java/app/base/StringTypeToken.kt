/*
 * Gson type token for String, used to parse stored JSON values into strings.
 */
package app.base

import com.google.gson.reflect.TypeToken

class StringTypeToken : TypeToken<String>()
