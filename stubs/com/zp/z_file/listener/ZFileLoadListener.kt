// Stand-in for ZFileManager's ZFileLoadListener (com.github.zippo88888888:ZFileManager, not on Maven
// Central): lists one folder for the picker.
package com.zp.z_file.listener

import android.content.Context
import com.zp.z_file.content.ZFileBean
import com.zp.z_file.content.getZFileConfig
import com.zp.z_file.content.toZFileBean
import java.io.File
import java.util.Locale

abstract class ZFileLoadListener {
    abstract fun getFileList(context: Context?, filePath: String?): MutableList<ZFileBean>?
}

/** Folders first, then the files whose suffix is in fileFilterArray, each by name; hidden ones are left out. */
open class ZFileDefaultLoadListener : ZFileLoadListener() {
    override fun getFileList(context: Context?, filePath: String?): MutableList<ZFileBean>? {
        val filter = getZFileConfig().fileFilterArray?.map { it.lowercase(Locale.ROOT) }
        val files = File(filePath ?: return null).listFiles() ?: return mutableListOf()
        return files.filter { !it.isHidden && (it.isDirectory || filter == null || it.extension.lowercase(Locale.ROOT) in filter) }
            .sortedWith(compareBy<File>({ it.isFile }, { it.name.lowercase(Locale.ROOT) }))
            .map { it.toZFileBean() }
            .toMutableList()
    }
}
