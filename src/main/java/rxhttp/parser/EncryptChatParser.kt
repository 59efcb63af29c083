/*
 * Declares a parser registered as EncryptChatResponse that holds a chat callback and parses a
 * response into a String.
 */
package rxhttp.parser

import okhttp3.Response
import rxhttp.wrapper.parse.TypeParser
import rxhttp.wrapper.annotation.Parser
import java.io.IOException

@Parser(name = "EncryptChatResponse")
open class EncryptChatParser(val callback: EncryptChatCallback) : TypeParser<String>() {
    @Throws(IOException::class)
    override fun onParse(response: Response): String {
        return ""
    }
}
