package locationrequest

/** Why a location request failed. */
enum class RequestFailure {
    PERMISSION_DENIED,
    LOCATION_SERVICES_DISABLED,
}
