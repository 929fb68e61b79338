package news.search.events

/** The third tab of the search results: the keyword's news, as the first tab shows them. */
class ForyouFragment : SearchContentFragment()
