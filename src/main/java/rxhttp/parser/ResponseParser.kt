package rxhttp.parser

import com.daldero.library.net.entity.base.ApiPagerResponse
import com.daldero.library.net.entity.base.ApiResponse
import okhttp3.Response
import parse.BaseTypeParser
import rxhttp.wrapper.annotation.Parser
import rxhttp.wrapper.exception.ParseException
import rxhttp.wrapper.utils.a
import rxhttp.wrapper.utils.b
import java.io.IOException
import java.lang.reflect.Type

/**
 * 通用解析器，按泛型类型解析 Data 字段
 */
@Parser(name = "Response")
open class ResponseParser<T : Any?> : BaseTypeParser<T> {
    constructor() : super()
    constructor(type: Type) : super(type)

    @Throws(IOException::class)
    override fun parseResponse(response: Response): T {
        /**
         * 转换泛型
         * 1、解析出第一层泛型：ApiResponse
         * 2、解析出第二层泛型：从而获取到数据类型Data的泛型应该声明为 String.class
         */
        val response1 = a.c(response, ApiResponse::class, String::class.java) as ApiResponse<*>
        var t: T? = null
        // Decoding runs only for code 0 with non-null data; otherwise only a String target gets a
        // value.
        if (response1.code == 0 && response1.data != null) {
            // 解析失败时按泛型类型返回默认值
            try {
                t = b.i(response1.data as String, types[0])
            } catch (e: Exception) {
                val type: Type = types[0]
                if (type == String::class.java) {
                    t = "" as T
                } else if (type == Array<Any?>::class.java) {
                    t = ArrayList<Any?>() as T
                } else {
                    t = Any() as T
                }
            }
        } else if (types[0] == String::class.java) {
            t = "" as T
        }
        // A safe cast, so non-page results skip the empty-page check.
        val tData: ApiPagerResponse<*>? = t as? ApiPagerResponse<*>
        // An empty refresh page throws code "99999" even when the code is 0, and is checked before
        // the code.
        if (tData != null && tData.isRefresh && tData.isEmpty){
            throw ParseException("99999", response1.message, response)

        }else{
            if (response1.code != 0) {
                throw ParseException(response1.code.toString(), response1.message, response)
            } else {
                // For code 0 with null data and a non-String target, t is null and this throws
                // NullPointerException.
                return t!!
            }
        }



    }
}
