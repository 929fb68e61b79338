/*
 * CreationExtras whose map starts as a copy of another extras' entries and whose get reads that
 * map.
 */
package app.viewmodel

import androidx.lifecycle.viewmodel.CreationExtras

@Suppress("UNCHECKED_CAST")
class MutableCreationExtras: CreationExtras {
    /**
     * Starts from CreationExtras.Empty, so the map begins empty.
     */
    constructor(): this(CreationExtras.Empty)

    constructor(initialExtras: CreationExtras) : super() {
        map.putAll(initialExtras.map)
    }

    override fun <T> get(key: CreationExtras.Key<T>): T? {
        return map[key] as T?
    }


}
