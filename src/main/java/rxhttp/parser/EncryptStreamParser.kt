/*
 * Reads a response body one character at a time, passes the growing text to a callback, and
 * returns the full text when the stream ends.
 */
package rxhttp.parser

import okhttp3.Response
import rxhttp.wrapper.parse.TypeParser
import rxhttp.wrapper.annotation.Parser
import rxhttp.wrapper.exception.ParseException
import java.io.BufferedReader
import java.io.IOException

/**
 * 流式解析器，逐字符读取响应并回调已接收的内容
 */
@Parser(name = "EncryptSteamResponse")
open class EncryptStreamParser(val callback: EncryptStreamCallback): TypeParser<String>() {

    @Throws(IOException::class)
    override fun onParse(response: Response): String {
        // 遇到 \u3023 时以 false 回调当前已累积的内容；
        // 遇到 \u3022 时读取该行剩余内容作为错误信息并抛出异常；
        // 其余字符追加后以 true 回调。
        val body = response.body
        if (body != null) {
            val stream = body.charStream()
            val bufferedReader = BufferedReader(stream)
            var len = bufferedReader.read()
            val stringBuilder = StringBuilder()
            while (len != -1) {
                val charValue = len.toChar()
                // The marker character is not appended, so the callback gets the text so far
                // flagged false, and reading continues.
                if (charValue.toString() == "\u3023") {
                    val text = stringBuilder.toString()
                    callback.onData(text, false)
                }else if (charValue.toString() == "\u3022") {
                    // The rest of that line becomes the error message, always thrown with code
                    // 10005.
                    val data = bufferedReader.readLine()
                    stringBuilder.append(data)
                    throw ParseException("10005", data, response)

                }else{
                    // Each ordinary character triggers a callback with all text so far, so a
                    // five-character body gives five calls with growing strings.
                    stringBuilder.append(charValue)
                    val text = stringBuilder.toString()
                    callback.onData(text, true)
                }
                len = bufferedReader.read()
            }
            return stringBuilder.toString()
        }else{
            // A missing body yields an empty string and never calls the callback.
            return ""
        }
    }
}
