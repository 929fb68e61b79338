/*
 * Request function that calls checkVersion on the given API and returns its result.
 */
package app.home

import app.api.LocalNewsApi

object CheckUpdateFlowRequest : (LocalNewsApi) -> Any {
    override fun invoke(p1: LocalNewsApi): Any {
        return p1.checkVersion()
    }
}
