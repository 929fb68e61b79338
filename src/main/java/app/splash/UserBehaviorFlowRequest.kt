/*
 * Function object that picks getUserInfo on the api for a request.
 */
package app.splash

import app.api.LocalNewsApi

object UserBehaviorFlowRequest : Function1<LocalNewsApi, Any?> {

        override fun invoke(request: LocalNewsApi): Any? {
            return request.getUserInfo()
        }

}
