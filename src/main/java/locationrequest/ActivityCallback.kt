package locationrequest

/** Told when a location request of an activity ends in failure. */
fun interface ActivityCallback {
    fun onResult(resultCode: RequestFailure)
}
