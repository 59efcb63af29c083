package util

import java.math.BigDecimal
import java.math.RoundingMode

/**
 * Exact decimal arithmetic on amounts given as text.
 */
object MoneyUtils {

    /** v1 / v2 rounded half-up to scale places, e.g. div("1250", "100", 2) = "12.50". */
    fun div(v1: String, v2: String, scale: Int): String =
        BigDecimal(v1).divide(BigDecimal(v2), scale, RoundingMode.HALF_UP).toPlainString()

    /** v1 - v2 rounded half-up to scale places, e.g. sub("1900", "500", 0) = "1400". */
    fun sub(v1: String, v2: String, scale: Int): String =
        BigDecimal(v1).subtract(BigDecimal(v2)).setScale(scale, RoundingMode.HALF_UP).toPlainString()
}
