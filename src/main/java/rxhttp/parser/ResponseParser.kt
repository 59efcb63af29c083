/*
 * Parses an ApiResponse whose data field is read as a JSON string, then decodes that string to the
 * parser's first generic type. If decoding fails, a String target gets an empty string and a List
 * target gets an empty list. A refreshed empty pager result and a non-zero code both become
 * ParseExceptions.
 */
package rxhttp.parser

import com.daldero.library.net.entity.base.ApiPagerResponse
import com.daldero.library.net.entity.base.ApiResponse
import okhttp3.Response
import rxhttp.wrapper.parse.TypeParser
import rxhttp.wrapper.annotation.Parser
import rxhttp.wrapper.exception.ParseException
import rxhttp.wrapper.utils.Converter
import rxhttp.wrapper.utils.GsonUtil
import java.io.IOException
import java.lang.reflect.Type

/**
 * 通用解析器，按泛型类型解析 Data 字段
 */
@Parser(name = "Response")
open class ResponseParser<T : Any?> : TypeParser<T> {
    constructor() : super()
    constructor(type: Type) : super(type)

    @Throws(IOException::class)
    override fun onParse(response: Response): T {
        /**
         * 转换泛型
         * 1、解析出第一层泛型：ApiResponse
         * 2、解析出第二层泛型：从而获取到数据类型Data的泛型应该声明为 String.class
         */
        val apiResponse = Converter.convertTo(response, ApiResponse::class, String::class.java) as ApiResponse<*>
        var t: T? = null
        // Data is decoded only when the code is zero and data is present; otherwise a String
        // target still gets an empty string.
        if (apiResponse.code == 0 && apiResponse.data != null) {
            // 解析失败时按泛型类型返回默认值
            try {
                t = GsonUtil.fromJson(apiResponse.data as String, types[0])
            } catch (e: Exception) {
                val type: Type = types[0]
                if (type == String::class.java) {
                    t = "" as T
                } else if (com.google.gson.reflect.TypeToken.get(type).rawType == List::class.java) {
                    // Comparing the raw type lets any List target, such as List<User>, fall back
                    // to an empty ArrayList.
                    t = ArrayList<Any?>() as T
                } else {
                    throw e
                }
            }
        } else if (types[0] == String::class.java) {
            t = "" as T
        }
        val tData: ApiPagerResponse<*>? = t as? ApiPagerResponse<*>
        // An ApiPagerResponse marked as refresh and empty is rejected with code 99999, and this
        // check runs before the server code is checked.
        if (tData != null && tData.isRefresh && tData.isEmpty){
            throw ParseException("99999", apiResponse.message, response)

        }else{
            if (apiResponse.code != 0) {
                throw ParseException(apiResponse.code.toString(), apiResponse.message, response)
            } else {
                // For code 0 with null data and a non-String target, t is null and this throws
                // a ParseException with the server's code and message.
                return t ?: throw ParseException(apiResponse.code.toString(), apiResponse.message, response)
            }
        }



    }
}
