package app.net

import com.daldero.library.net.encrypt.ZJEncrypt
import ne.g
import okhttp3.RequestBody
import rxhttp.wrapper.annotation.Param
import rxhttp.wrapper.param.Method

@Param(methodName = "postEncryptForm")
class EncryptFormPostRequest(url: String) : g(url, Method.POST) {

    /**
     * Headers and form pairs are packed into one map, encoded as a whole and sent as the
     * encryptData field alongside encryptVersion.
     */
    override fun M(): RequestBody {
        val headerMap = buildHeaderMap()
        val paramsMap: MutableMap<String, Any?> = HashMap()
        paramsMap["headers"] = headerMap
        if (I0() != null) {
            for (keyValuePair in I0()) {
                // A form pair named "headers" would replace the header map.
                paramsMap[keyValuePair.f()] = keyValuePair.g() as Any
            }
        }
        W(
            "encryptData",
            ZJEncrypt.ZJ_encode(
                com.blankj.utilcode.util.a.P(),
                rxhttp.wrapper.utils.b.q(paramsMap)
            )
        )
        // encryptData was already encoded above, so clearing the map does not change it.
        paramsMap.clear()
        W("encryptVersion", "AE86_3C8_5")
        return super.M()
    }

    private fun buildHeaderMap(): HashMap<String, String> {
        val headerValue = HashMap<String, String>()
        for (headerKey in headers.names()) {
            headers[headerKey]?.let { headerValue[headerKey] = it }
            N(headerKey)
        }
        return headerValue
    }
}
