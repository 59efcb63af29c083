package app.net

import android.text.TextUtils
import com.daldero.library.net.encrypt.ZJEncrypt
import java.util.Locale
import okhttp3.RequestBody
import rxhttp.wrapper.annotation.Param
import rxhttp.wrapper.param.FormParam
import rxhttp.wrapper.param.Method

@Param(methodName = "postSignForm")
class SignFormPostRequest(url: String) : FormParam(url, Method.POST) {
    /**
     * zuid is excluded here as well as model and imsi. The sign header has to be added before
     * super.getRequestBody() builds the body.
     */
    override fun getRequestBody(): RequestBody {
        val headerKeySet = headers.names()
        val stringBuilder: StringBuilder = StringBuilder()
        var index = 0
        for (key in headerKeySet) {
            if (key == "model" || key == "imsi" || key == "zuid") {
                continue
            }
            val value = headers[key]
            if (!TextUtils.isEmpty(value)) {
                // index counts written pairs, so "&" never comes first; e.g. a=1, b=2 gives
                // "a=1&b=2".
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


        val sign = ZJEncrypt.ZJ_sign(
            com.blankj.utilcode.util.ActivityUtils.getTopActivity(), stringBuilder.toString()
        )
        addHeader("sign", sign.uppercase(Locale.ROOT))
        return super.getRequestBody()
    }
}
