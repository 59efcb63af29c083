// Stand-in for ZFileManager's ZFileHelp (com.github.zippo88888888:ZFileManager, not on Maven Central).
package com.zp.z_file.util

object ZFileHelp {
    /** The text after the last dot, as written: "a/b.PDF" gives "PDF". */
    @JvmStatic
    fun getFileTypeBySuffix(filePath: String) = filePath.substring(filePath.lastIndexOf(".") + 1)
}
