package app.collections

/** Adds each item of items that no element already matches by same(old, new). */
fun <T> MutableList<T>.addAllNoRepeat(items: Collection<T>, same: (T, T) -> Boolean) {
    for (item in items) {
        if (none { same(it, item) }) add(item)
    }
}

/** Removes every element that matches one of items by same(old, new). */
fun <T> MutableList<T>.removeAll(items: Collection<T>, same: (T, T) -> Boolean) {
    removeAll { old -> items.any { same(old, it) } }
}
