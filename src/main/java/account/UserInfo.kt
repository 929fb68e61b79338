package account

/**
 * The pay module's account state: the app user id taken from the last purchase call built, and
 * the address purchases are acknowledged at (empty until the pay environment names one).
 */
object UserInfo {
    @JvmField
    var appUid: Long = 0L

    @JvmField
    var ackUrl: String = ""
}
