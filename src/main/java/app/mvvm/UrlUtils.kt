/*
 * Offers a heuristic check for whether a string already contains percent-encoding, judged only by
 * the first '%' that has two characters after it.
 */
package app.mvvm

/**
 * URL 工具类。
 */
class UrlUtils private constructor() {
    init {
        throw IllegalStateException("you can't instantiate me!")
    }

    companion object UrlChecker {

        /**
         * 判断字符串是否已经被 URL 编码。
         * 只检查第一个后面还跟有两个字符的 '%'。
         *
         * @param str 要判断的字符串
         * @return true 如果该 '%' 后面的两个字符都是十六进制数字
         */
        @JvmStatic
        fun isEncoded(str: String): Boolean {
            var encoded = false
            for (i in str.indices) {
                val ch = str[i]
                // A '%' in the last two positions is skipped and the scan goes on.
                if (ch == '%' && i + 2 < str.length) {
                    val hex1 = str[i + 1]
                    val hex2 = str[i + 2]
                    if (isHexDigit(hex1) && isHexDigit(hex2)) {
                        encoded = true
                    }
                    // Stops at the first qualifying '%' whether or not its digits are hex, so
                    // "%zz%41" returns false.
                    break
                }
            }
            return encoded
        }

        /**
         * 判断字符是否为十六进制数字。
         *
         * @param c 字符
         * @return true 如果字符为十六进制数字
         */
        private fun isHexDigit(c: Char): Boolean {
            // ':', 'g' and 'G' follow '9', 'f' and 'F', so each range covers exactly its digits.
            return (c >= '0' && c < ':') || (c >= 'a' && c < 'g') || (c >= 'A' && c < 'G')
        }
    }
}
