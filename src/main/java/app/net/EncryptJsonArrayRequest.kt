package app.net

import com.daldero.library.net.encrypt.ZJEncrypt
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import rxhttp.wrapper.annotation.Param
import rxhttp.wrapper.param.JsonArrayParam
import rxhttp.wrapper.param.Method

@Param(methodName = "postEncryptJsonArray")
class EncryptJsonArrayRequest(url: String) : JsonArrayParam(url, Method.POST) {
    private var mediaType: MediaType = "application/json; charset=utf-8".toMediaType()

    override fun getRequestBody(): RequestBody {
        return encryptBody().toRequestBody(mediaType)
    }

    /**
     * The body is a JSON object with two fields, encryptData and encryptVersion, sent as UTF-8
     * bytes.
     */
    private fun encryptBody(): ByteArray {
        val paramsMap: MutableMap<String, Any?> = HashMap()

        paramsMap["headers"] = buildHeaderMap()

        if (bodyParam != null) {
            paramsMap["data"] = bodyParam
        }

        val newParam: MutableMap<String, Any?> = HashMap()
        // Encoding has to run before paramsMap.clear(), because toJson serializes the map's current
        // contents.
        newParam["encryptData"] =
            ZJEncrypt.ZJ_encode(
                com.blankj.utilcode.util.ActivityUtils.getTopActivity(),
                rxhttp.wrapper.utils.GsonUtil.toJson(paramsMap)
            )
        newParam["encryptVersion"] = "AE86_3C8_5"
        paramsMap.clear()
        return rxhttp.wrapper.utils.GsonUtil.toJson(newParam)
            .toByteArray(Charsets.UTF_8)
    }

    /**
     * Null header values are left out of the map. Each header name is still passed to removeAllHeader.
     */
    private fun buildHeaderMap(): HashMap<String, String> {
        val headerValue = HashMap<String, String>()
        for (headerKey in headers.names()) {
            headers[headerKey]?.let { headerValue[headerKey] = it }
            removeAllHeader(headerKey)
        }
        return headerValue
    }

}
