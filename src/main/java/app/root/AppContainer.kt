/*
 * Holds one MMKVNewsRepository, created eagerly with each AppContainer.
 */
package app.root

import app.news.repository2.MMKVNewsRepository

class AppContainer {
    val core: MMKVNewsRepository = MMKVNewsRepository()
}
