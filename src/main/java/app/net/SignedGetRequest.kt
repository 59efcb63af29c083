package app.net

import android.text.TextUtils
import com.daldero.library.net.encrypt.ZJEncrypt
import java.util.Locale
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import rxhttp.wrapper.annotation.Param
import rxhttp.wrapper.param.Method
import rxhttp.wrapper.param.NoBodyParam

@Param(methodName = "getSignParam")
class SignedGetRequest(url: String)  : NoBodyParam(url, Method.GET) {


    /**
     * Signs non-empty headers except model and imsi as "key=value" pairs joined by "&"; e.g. a=1,
     * b=2 gives "a=1&b=2". The sign header is uppercased.
     */
    override fun getHttpUrl(): HttpUrl {
        val headerKeySet = headers.names()
        val stringBuilder: StringBuilder = StringBuilder()
        var index = 0
        for (key in headerKeySet) {
            if (key == "model" || key == "imsi") {
                continue
            }
            val value = headers[key]
            if (!TextUtils.isEmpty(value)) {
                // index counts written pairs, so "&" only goes between pairs and never leads.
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
        val sign = ZJEncrypt.ZJ_sign(com.blankj.utilcode.util.ActivityUtils.getTopActivity(), stringBuilder.toString())
        addHeader("sign", sign.uppercase(Locale.ROOT))
        // "?" is added only when the query is non-empty.
        val query = super.getHttpUrl().encodedQuery.orEmpty()
        val completeUrl: String =
            if (query.isEmpty()) simpleUrl
            else simpleUrl + "?" + query
        return completeUrl.toHttpUrl()
    }

}
