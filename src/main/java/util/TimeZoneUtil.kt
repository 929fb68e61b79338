package util

import java.util.TimeZone

object TimeZoneUtil {
    /** The device's time zone id, e.g. "America/Sao_Paulo", as the request headers carry it. */
    @JvmStatic
    fun getTimeZone(): String = TimeZone.getDefault().id
}
