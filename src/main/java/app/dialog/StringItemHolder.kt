/*
 * Gson TypeToken capturing String for generic deserialization.
 */
package app.dialog

import com.google.gson.reflect.TypeToken

class StringItemHolder : TypeToken<String>()
