package app.net

import com.blankj.utilcode.util.LogUtils
import com.daldero.library.net.encrypt.ZJEncrypt
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import rxhttp.wrapper.annotation.Param
import rxhttp.wrapper.param.JsonParam
import rxhttp.wrapper.param.Method

@Param(methodName = "postEncryptJson")
class EncryptJsonRequest(url: String)  : JsonParam(url, Method.POST) {
    private var mediaType: MediaType = "application/json; charset=utf-8".toMediaType()

    override fun getRequestBody(): RequestBody {
        return encryptJsonBytes().toRequestBody(mediaType)
    }

    /**
     * Builds a UTF-8 JSON body with encryptData and encryptVersion; encryptData covers headers and
     * request fields.
     */
    private fun encryptJsonBytes(): ByteArray {

        val resMap: HashMap<String, Any> = HashMap()
        resMap["headers"] = buildHeaderMap()
        if (bodyParam != null) {
            // putAll runs after headers is stored, so a request field named "headers" replaces the
            // header map.
            resMap.putAll(bodyParam)
        }
        // only the keys are logged, the values are sent encrypted
        LogUtils.d("lib-network --->$url encryptVersion=AE86_3C8_5", resMap.keys)

        val newParam: MutableMap<String, Any?> = HashMap()
        // Encoding has to run before resMap.clear(), because the serialized text must hold headers
        // and request fields.
        newParam["encryptData"] =
            ZJEncrypt.ZJ_encode(
                com.blankj.utilcode.util.ActivityUtils.getTopActivity(),
                rxhttp.wrapper.utils.GsonUtil.toJson(resMap)
            )
        newParam["encryptVersion"] = "AE86_3C8_5"
        resMap.clear()
        return rxhttp.wrapper.utils.GsonUtil.toJson(newParam)
            .toByteArray(Charsets.UTF_8)
    }

    /**
     * Null header values are skipped. removeAllHeader still runs for every header name.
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
