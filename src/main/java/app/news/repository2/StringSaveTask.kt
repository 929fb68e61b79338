package app.news.repository2

import nf.a_2

/**
 * Same base as StringLoadTask, kept as a separate String type.
 */
class StringSaveTask : a_2<String>()
