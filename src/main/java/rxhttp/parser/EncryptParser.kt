package rxhttp.parser

import com.blankj.utilcode.util.LogUtils
import com.daldero.library.net.entity.base.ApiEncryptResponse
import okhttp3.Response
import rxhttp.wrapper.parse.TypeParser
import rxhttp.wrapper.annotation.Parser
import rxhttp.wrapper.exception.ParseException
import rxhttp.wrapper.utils.Converter
import rxhttp.wrapper.utils.GsonUtil
import java.io.IOException
import java.lang.reflect.Type

/**
 * 通用解析器，按泛型类型解析 encryptData 字段
 */
@Parser(name = "EncryptResponse")
open class EncryptParser<T : Any?> : TypeParser<T> {
    constructor() : super()
    constructor(type: Type) : super(type)

    @Throws(IOException::class)
    override fun onParse(response: Response): T {
        val apiResponse =
            Converter.convertTo(response, ApiEncryptResponse::class, String::class.java) as ApiEncryptResponse<*>
        // A non-zero code throws before any decoding, so only successful responses are logged and
        // decoded.
        if (apiResponse.code != 0) {
            throw ParseException(apiResponse.code.toString(), apiResponse.message, response)
        } else {
            LogUtils.d("lib-network <---" + response.request.url + " ", apiResponse)
        }

        var t: T? = null
        if (apiResponse.code == 0 && apiResponse.encryptData != null) {
            // 解析失败时按泛型类型返回默认值
            try {
                //获取泛型类型
                val type: Type = types[0]
                t = GsonUtil.fromJson(apiResponse.encryptData as String, type)
            } catch (e: Exception) {
                // A decoding failure yields a default for a String or List target; any other target
                // gets the exception.
                val type: Type = types[0]
                if (type == String::class.java) {
                    t = "" as T
                } else if (com.google.gson.reflect.TypeToken.get(type).rawType == List::class.java) {
                    t = ArrayList<Any?>() as T
                } else {
                    throw e
                }
            }
        }
        // A null encryptData with a String target gives an empty string rather than null.
        if (t == null && types[0] == String::class.java) {
            t = "" as T
        }
        // For a non-String target with null encryptData, t is still null here and this throws
        // a ParseException with the server's code and message.
        return t ?: throw ParseException(apiResponse.code.toString(), apiResponse.message, response)
    }
}
