package log

import android.util.Log
import com.zp.z_file.content.getZFileConfig

/**
 * 打印
 */
object ZFileLogger {
    private const val TYPE_INFO = 0
    private const val TYPE_ERROR = 1


    fun info(msg: String?) {
        infoWithTag("ZFileManager", msg)
    }

    fun error(msg: String?) {
        errorWithTag("ZFileManager", msg)
    }

    fun infoWithTag(tag: String, message: String?) {
        print(TYPE_INFO, tag, message)
    }

    fun errorWithTag(tag: String, message: String?) {
        print(TYPE_ERROR, tag, message)
    }

    /**
     * The flag from getZFileConfig() is read on every call, so toggling it takes effect at once. A null message
     * logs as "msg is Null", and an unknown type logs nothing.
     */
    private fun print(type: Int, tag: String, msg: String?) {
        if (getZFileConfig().showLog) {
            val msgHint = "msg is Null"
            when (type) {
                TYPE_INFO -> {
                    Log.i(tag, msg ?: msgHint)
                }
                TYPE_ERROR -> {
                    Log.e(tag, msg ?: msgHint)
                }
            }
        }
    }
}
