package util

import java.math.BigDecimal
import java.math.RoundingMode

/** Prices and temperatures as the app shows and compares them. */
object PriceUtil {
    /** The nearest whole number, halves rounded up. */
    @JvmStatic
    fun round(value: Double): Long = Math.round(value)

    /** An ad price kept to four decimals, so prices of one ad compare equal however they were computed. */
    @JvmStatic
    fun normalizePrice(price: Double): Double = BigDecimal.valueOf(price).setScale(4, RoundingMode.HALF_UP).toDouble()
}
