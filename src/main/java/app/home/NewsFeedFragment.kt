package app.home

/** The main screen's News tab: the home page with its category pager. */
typealias NewsFeedFragment = HomeFragment
