package app.splash

import app.api.LocalNewsApi

/**
 * This selects getUserPowerInfo on the given api for the flow request.
 */
object UserPowerFlowRequest : Function1<LocalNewsApi, Any?> {

        override fun invoke(request: LocalNewsApi): Any? {
            return request.getUserPowerInfo()
        }

}
