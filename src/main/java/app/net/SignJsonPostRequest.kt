package app.net

import android.text.TextUtils
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import rxhttp.wrapper.annotation.Param
import rxhttp.wrapper.param.JsonParam
import rxhttp.wrapper.param.Method
import com.daldero.library.net.encrypt.ZJEncrypt

@Deprecated(message = "请不要使用postsignjson")
@Param(methodName = "postSignJsonParam")
class SignJsonPostRequest(url: String) : JsonParam(url, Method.POST) {
    private var mediaType: MediaType = "application/json; charset=utf-8".toMediaType()

    override fun getRequestBody(): RequestBody {
        return signJsonBytes().toRequestBody(mediaType)
    }

    /**
     * Only the header string is signed. The body is the JSON of bodyParam alone, and headers are not
     * put in it.
     */
    private fun signJsonBytes(): ByteArray {

        val headerMap: HashMap<String, String> = buildHeaderMap()
        val headerKeySet = headerMap.keys
        val stringBuilder: StringBuilder = StringBuilder()
        var index = 0
        for (key in headerKeySet) {
            if (key == "model" || key == "imsi") {
                continue
            }
            val value = headers[key]
            if (!TextUtils.isEmpty(value)) {
                if (index > 0) {
                    stringBuilder.append("&")
                }
                index++
                stringBuilder
                    .append(key)
                    .append("=")
                    .append(value)
            }
        }
        // "&key=" is always appended, even with no pairs; e.g. a=1 gives "a=1&key=", and no
        // headers gives "&key=".
        stringBuilder.append("&key=")
        val sign = ZJEncrypt.ZJ_sign(com.blankj.utilcode.util.ActivityUtils.getTopActivity(), stringBuilder.toString())
        // This sign value is not uppercased.
        addHeader("sign", sign)
        return rxhttp.wrapper.utils.GsonUtil.toJson(bodyParam)
            .toByteArray(Charsets.UTF_8)
    }


    /**
     * Unlike the other request builders, this one does not call removeAllHeader for each header name.
     */
    private fun buildHeaderMap(): HashMap<String, String> {
        val headerValue = HashMap<String, String>()
        for (headerKey in headers.names()) {
            headers[headerKey]?.let { headerValue[headerKey] = it }
        }
        return headerValue
    }
}
