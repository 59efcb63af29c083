package app.net

import com.daldero.library.net.encrypt.ZJEncrypt
import ne.n_2
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import rxhttp.wrapper.annotation.Param
import rxhttp.wrapper.param.Method

@Param(methodName = "postEncryptJsonArray")
class EncryptJsonArrayRequest(url: String) : n_2(url, Method.POST) {
    private var mediaType: MediaType = "application/json; charset=utf-8".toMediaType()

    override fun M(): RequestBody {
        return encryptBody().toRequestBody(mediaType)
    }

    /**
     * The body is a JSON object with two fields, encryptData and encryptVersion, sent as UTF-8
     * bytes.
     */
    private fun encryptBody(): ByteArray {
        val map = HashMap<String, String?>()
        map[""] = ""
        val paramsMap: MutableMap<String, Any?> = HashMap()

        paramsMap["headers"] = buildHeaderMap()

        if (M0() != null) {
            D0(M0())
        }

        val newParam: MutableMap<String, Any?> = HashMap()
        // Encoding has to run before paramsMap.clear(), because q serializes the map's current
        // contents.
        newParam["encryptData"] =
            ZJEncrypt.ZJ_encode(
                com.blankj.utilcode.util.a.P(),
                rxhttp.wrapper.utils.b.q(paramsMap)
            )
        newParam["encryptVersion"] = "AE86_3C8_5"
        paramsMap.clear()
        return rxhttp.wrapper.utils.b.q(newParam)
            .toByteArray(Charsets.UTF_8)
    }

    /**
     * Null header values are left out of the map. Each header name is still passed to N.
     */
    private fun buildHeaderMap(): HashMap<String, String> {
        val headerValue = HashMap<String, String>()
        for (headerKey in headers.names()) {
            headers[headerKey]?.let { headerValue[headerKey] = it }
            N(headerKey)
        }
        return headerValue
    }

}
