/*
 * Parses a response into an ApiEncryptPageResponse whose item type is the parser's first generic
 * type and logs it with the request URL. It returns the result only when the server code is zero.
 */
package rxhttp.parser

import com.blankj.utilcode.util.LogUtils
import com.daldero.library.net.entity.base.ApiEncryptPageResponse
import okhttp3.Response
import rxhttp.wrapper.parse.TypeParser
import rxhttp.wrapper.annotation.Parser
import rxhttp.wrapper.exception.ParseException
import rxhttp.wrapper.utils.Converter
import java.io.IOException
import java.lang.reflect.Type

/**
 * 专门用于解析后台返回的Data是实体类的数据类型
 */
@Parser(name = "EncryptPageResponse")
open class EncryptPageParser<T : Any?> : TypeParser<ApiEncryptPageResponse<T>> {
    constructor() : super()
    constructor(type: Type) : super(type)

    @Throws(IOException::class)
    override fun onParse(response: Response): ApiEncryptPageResponse<T> {
        //获取泛型类型
        val type: Type = types[0]
        val tData =
            Converter.convertTo(response, ApiEncryptPageResponse::class, type) as ApiEncryptPageResponse<T>
        LogUtils.d("lib-network <---" + response.request.url + " ", tData)
        // Any non-zero code, even after a successful decode, becomes a ParseException carrying the
        // code as a string and the server's message.
        if (tData.code != 0) {
            throw ParseException(tData.code.toString(), tData.message, response)
        }else{
            return tData
        }


    }
}
