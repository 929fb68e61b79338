/*
 * Shared singleton through which LocalNewsApi requests are run; service starts null.
 */
package app.api

import coroutinehttp.Flow

object ApiServiceHolder : Flow<LocalNewsApi>() {
    @JvmField
    var service: LocalNewsApi? = null
}
