package locationerror

import location.CityLocator
import locationrequest.ActivityCallback
import locationrequest.RequestFailure

/** The failure of the retried request: reported to the callback as error -2 with its name. */
class LocationErrorCallback(
    private val locator: CityLocator,
    private val callback: CityLocator.LocationCallback?,
) : ActivityCallback {
    override fun onResult(resultCode: RequestFailure) {
        locator.notifyError(callback, -2, resultCode.toString())
    }
}
