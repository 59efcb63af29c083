/*
 * Provides a static logging front over android.util.Log, with a fixed default tag for the
 * short-form methods. One enabled flag gates every method, and empty or null messages are dropped.
 * Long messages are split into pieces of at most 3500 characters, since logcat truncates very long
 * entries.
 */
package app.mvvm

import android.text.TextUtils
import android.util.Log
import com.blankj.utilcode.util.LogUtils

class MvvmLog private constructor() {
    init {
        // Throws even on reflective construction, so only the companion is ever used.
        throw IllegalStateException("you can't instantiate me!")
    }

    companion object Logger {
        private const val TAG = "MvvmHelper"
        /**
         * Shared by all logging methods and starts as true.
         */
        private var enabled = true

        val isEnabled: Boolean
            get() = enabled

        fun setLogEnabled(isLog: Boolean) {
            enabled = isLog
            // Also switches LogUtils, so both loggers stay in step.
            LogUtils.getConfig().setLogSwitch(isLog)
        }

        fun logDebug(tag: String?, msg: String?) {
            if (enabled && !TextUtils.isEmpty(msg)) {
                // msg is non-empty here, so the fallback only satisfies the non-null parameter
                // type.
                Log.d(tag, msg ?: "")
            }
        }

        fun debug(msg: String?) {
            logDebug(TAG, msg)
        }

        fun logWarning(tag: String?, msg: String?) {
            if (enabled && !TextUtils.isEmpty(msg)) {
                Log.w(tag, msg ?: "")
            }
        }

        fun warning(msg: String?) {
            logWarning(TAG, msg)
        }

        fun logChunked(tag: String?, msg: String) {
            if (!enabled || TextUtils.isEmpty(msg)) return

            // 移除首尾空白
            val cleanedMsg = msg.trim { it <= ' ' }

            // 分割策略配置
            val maxLength = 3500
            var offset = 0

            // For an 8000-character cleaned message, offsets 0, 3500 and 7000 give chunks of 3500,
            // 3500 and 1000 characters.
            while (offset < cleanedMsg.length) {
                val chunk = if (cleanedMsg.length <= offset + maxLength) {
                    cleanedMsg.substring(offset)
                } else {
                    cleanedMsg.substring(offset, offset + maxLength)
                }

                offset += maxLength
                // Each chunk is trimmed again, so whitespace at a split point is lost and the
                // pieces may not rejoin exactly.
                Log.d(tag, chunk.trim { it <= ' ' })
            }
        }

        fun logLong(msg: String) {
            logChunked(TAG, msg)
        }
    }
}
