// Stand-in for ZFileManager's ZFileStipulateAsync (com.github.zippo88888888:ZFileManager, not on Maven
// Central): finds every file in shared storage with one of the given suffixes, newest first.
package com.zp.z_file.async

import android.content.Context
import android.os.Environment
import com.zp.z_file.content.ZFileBean
import com.zp.z_file.content.toZFileBean
import java.io.File
import java.util.Locale

class ZFileStipulateAsync(context: Context, block: (MutableList<ZFileBean>?) -> Unit) : ZFileAsync(context, block) {
    private var suffixes = emptyList<String>()

    fun start(suffixArray: Array<String>) {
        suffixes = suffixArray.map { it.lowercase(Locale.ROOT) }
        start(Environment.getExternalStorageDirectory().path)
    }

    override fun doingWork(filePath: String?): MutableList<ZFileBean>? {
        val root = File(filePath ?: return null)
        val android = File(root, "Android")
        return root.walkTopDown()
            .onEnter { it == root || (!it.isHidden && it != android) }
            .filter { it.isFile && it.extension.lowercase(Locale.ROOT) in suffixes }
            .sortedByDescending { it.lastModified() }
            .map { it.toZFileBean() }
            .toMutableList()
    }
}
