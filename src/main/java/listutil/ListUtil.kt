package listutil

/** Drops the first day (today), so the days shown start from tomorrow. */
fun <T> MutableList<T>.trimList() {
    if (isNotEmpty()) removeAt(0)
}
