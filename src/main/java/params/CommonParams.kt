/*
 * Collects the headers sent with every request from values set by screens and from DataRepository.
 */
package params

import cn.ixmezo.office.core.DataRepository
import java.util.concurrent.ConcurrentHashMap

/**
 * What every request carries in its headers (inside encryptData for the encrypted requests):
 * channel and oaid as the screens put them, else as DataRepository has them, and the sessionid and
 * adrid of DataRepository, so a login reaches the next request.
 */
object CommonParams {

    private val params = ConcurrentHashMap<String, String>()

    fun put(key: String, value: String?) {
        // ConcurrentHashMap refuses null values, so null removes the key and that header falls
        // back to DataRepository.
        if (value == null) params.remove(key) else params[key] = value
    }

    /**
     * Works on a copy. A put("channel", "x") wins over DataRepository's channel, while sessionid
     * and adrid are always overwritten from DataRepository.
     */
    fun headers(): Map<String, String> = HashMap(params).apply {
        putIfAbsent("channel", DataRepository.getChannel())
        putIfAbsent("oaid", DataRepository.oaid.orEmpty())
        put("sessionid", DataRepository.sessionid.orEmpty())
        put("adrid", DataRepository.adrid.orEmpty())
    }
}
