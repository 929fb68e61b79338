package app.news.repository2

import nf.a_2

/**
 * Fixes the type parameter of a_2 to String and adds no members.
 */
class StringLoadTask : a_2<String>()
