// Stand-in for ZFileManager's ZFileConfiguration (com.github.zippo88888888:ZFileManager, not on Maven
// Central): the options of the file picker.
package com.zp.z_file.content

import java.io.Serializable

class ZFileConfiguration : Serializable {
    /** The folder the picker opens; null opens the storage root. */
    var filePath: String? = null
    /** Suffixes of the files listed; null lists every file. Folders are always listed. */
    var fileFilterArray: Array<String>? = null
    /** In MB. */
    var maxSize = 10
    var maxSizeStr = "您只能选取小于${maxSize}M的文件"
    var maxLength = 9
    var maxLengthStr = "您最多可以选取${maxLength}个文件"
    var boxStyle = STYLE2
    /** A tap on a file selects it; with maxLength 1 the picker returns it at once. */
    var clickAndAutoSelected = false
    /** Kept for callers: this picker opens no file, so every tap is a selection. */
    var needTwiceClick = true
    var titleGravity = TITLE_LEFT
    var authority = ""
    var showLog = true

    companion object {
        const val STYLE1 = 1
        const val STYLE2 = 2
        const val TITLE_LEFT = 0
        const val TITLE_CENTER = 1
    }
}
