// Stands in for RxHttp's Converter (rxhttp.wrapper.utils): reads a response body as a Type with
// GsonUtil's Gson; a reply outside 2xx throws HttpStatusCodeException.
package rxhttp.wrapper.utils

import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type
import kotlin.reflect.KClass
import okhttp3.Response
import rxhttp.wrapper.exception.HttpStatusCodeException

object Converter {

    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun <R> convertTo(response: Response, type: Type): R {
        if (!response.isSuccessful) throw HttpStatusCodeException(response)
        val text = response.body?.string().orEmpty()
        return if (type == String::class.java) text as R else GsonUtil.buildGson().fromJson(text, type)
    }

    /** Reads rawType<types...>, e.g. ApiEncryptResponse<String>. */
    @JvmStatic
    fun <R> convertTo(response: Response, rawType: KClass<*>, vararg types: Type): R =
        convertTo(response, TypeToken.getParameterized(rawType.java, *types).type)
}
