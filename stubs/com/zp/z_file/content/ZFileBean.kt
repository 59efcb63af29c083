// Stand-in for ZFileManager's ZFileBean (com.github.zippo88888888:ZFileManager, not on Maven Central):
// one file or folder of a listing.
package com.zp.z_file.content

import java.io.Serializable

data class ZFileBean(
    var fileName: String = "",
    var isFile: Boolean = true,
    var filePath: String = "",
    var date: String = "",
    var size: String = "",
    var originaSize: Long = 0L,
    var folderLength: Int = 0
) : Serializable
