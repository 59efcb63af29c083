package app.net

import com.daldero.library.net.encrypt.ZJEncrypt
import okhttp3.RequestBody
import rxhttp.wrapper.annotation.Param
import rxhttp.wrapper.param.FormParam
import rxhttp.wrapper.param.Method

@Param(methodName = "postEncryptForm")
class EncryptFormPostRequest(url: String) : FormParam(url, Method.POST) {

    /**
     * Headers and form pairs are packed into one map, encoded as a whole and sent as the
     * encryptData field alongside encryptVersion.
     */
    override fun getRequestBody(): RequestBody {
        val headerMap = buildHeaderMap()
        val paramsMap: MutableMap<String, Any?> = HashMap()
        paramsMap["headers"] = headerMap
        if (bodyParam != null) {
            for (keyValuePair in bodyParam) {
                // A form pair named "headers" would replace the header map.
                paramsMap[keyValuePair.key] = keyValuePair.value as Any
            }
            bodyParam.clear()
        }
        add(
            "encryptData",
            ZJEncrypt.ZJ_encode(
                com.blankj.utilcode.util.ActivityUtils.getTopActivity(),
                rxhttp.wrapper.utils.GsonUtil.toJson(paramsMap)
            )
        )
        // encryptData was already encoded above, so clearing the map does not change it.
        paramsMap.clear()
        add("encryptVersion", "AE86_3C8_5")
        return super.getRequestBody()
    }

    private fun buildHeaderMap(): HashMap<String, String> {
        val headerValue = HashMap<String, String>()
        for (headerKey in headers.names()) {
            headers[headerKey]?.let { headerValue[headerKey] = it }
            removeAllHeader(headerKey)
        }
        return headerValue
    }
}
