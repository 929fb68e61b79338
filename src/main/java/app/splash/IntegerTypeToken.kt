/*
 * Gson type token for Int, used to parse cached preference ids.
 */
package app.splash

import com.google.gson.reflect.TypeToken

class IntegerTypeToken : TypeToken<Int>()
