// Stand-in for ZFileManager's ZFileContent helpers (com.github.zippo88888888:ZFileManager, not on Maven
// Central).
package com.zp.z_file.content

import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

fun getZFileHelp() = ZFileManageHelp.getInstance()

fun getZFileConfig() = getZFileHelp().getConfiguration()

internal fun File.toZFileBean(): ZFileBean {
    val length = if (isFile) length() else 0L
    return ZFileBean(
        fileName = name,
        isFile = isFile,
        filePath = path,
        date = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(Date(lastModified())),
        size = when {
            length < 1024 -> "${length}B"
            length < 1024 * 1024 -> String.format(Locale.US, "%.2fKB", length / 1024.0)
            length < 1024 * 1024 * 1024 -> String.format(Locale.US, "%.2fM", length / 1048576.0)
            else -> String.format(Locale.US, "%.2fG", length / 1073741824.0)
        },
        originaSize = length,
        folderLength = if (isFile) 0 else listFiles()?.count { !it.isHidden } ?: 0
    )
}
