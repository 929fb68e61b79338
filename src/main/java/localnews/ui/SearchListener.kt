package localnews.ui

/** Receives the key typed into a search box when it is submitted. */
fun interface SearchListener {
    fun onSearch(key: String)
}
