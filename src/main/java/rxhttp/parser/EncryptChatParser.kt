package rxhttp.parser

import okhttp3.Response
import parse.BaseTypeParser
import rxhttp.wrapper.annotation.Parser
import java.io.IOException

/**
 * Always yields an empty string; the response body is not read.
 */
@Parser(name = "EncryptChatResponse")
open class EncryptChatParser(val callback: Callback) : BaseTypeParser<String>() {
    @Throws(IOException::class)
    override fun parseResponse(response: Response): String {
        return ""
    }
}
