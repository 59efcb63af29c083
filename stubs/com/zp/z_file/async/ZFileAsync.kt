// Stand-in for ZFileManager's ZFileAsync (com.github.zippo88888888:ZFileManager, not on Maven Central):
// runs doingWork off the main thread and hands its list to the block on the main thread.
package com.zp.z_file.async

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.zp.z_file.content.ZFileBean
import java.lang.ref.SoftReference
import java.util.concurrent.Executors

abstract class ZFileAsync(context: Context, private val block: (MutableList<ZFileBean>?) -> Unit) {
    private val contextReference = SoftReference(context)
    protected val context: Context?
        get() = contextReference.get()

    protected abstract fun doingWork(filePath: String?): MutableList<ZFileBean>?

    fun start(filePath: String?) {
        val main = Handler(Looper.getMainLooper())
        EXECUTOR.execute {
            val list = doingWork(filePath)
            main.post { block(list) }
        }
    }

    private companion object {
        val EXECUTOR = Executors.newCachedThreadPool()
    }
}
