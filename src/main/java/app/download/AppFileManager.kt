/*
 * Builds file paths inside two app directories, temp and file, both under the directory
 * PathUtils.getFilesPathExternalFirst returns, and creates each directory when the object first
 * initializes. Temp and file paths get a random UUID name plus a suffix, so repeated calls give
 * distinct paths. resolveFilePath copies a temp file into the file directory under such a name.
 * The remaining methods map a few office MIME types to extensions and check whether an existing
 * path has a document extension.
 */
package app.download

import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.FileUtils as FileHelper
import com.blankj.utilcode.util.PathUtils
import java.util.UUID

object AppFileManager {

    /**
     * apply returns the string itself, so the directory is created as a side effect while the path
     * stays the field's value; the Boolean from createOrExistsDir is discarded.
     */
    private val tempDir = "${PathUtils.getFilesPathExternalFirst()}/temp".apply {
        FileHelper.createOrExistsDir(this)
    }

    private val fileDir = "${PathUtils.getFilesPathExternalFirst()}/file".apply {
        FileHelper.createOrExistsDir(this)
    }

    fun getTempDir() = tempDir

    fun getFileDir() = fileDir

    /**
     * The result looks like "<tempDir>/<uuid>.temp".
     */
    fun createTempPath(): String {
        return createTempPathWithSuffix(".temp")
    }

    fun createTempPathWithSuffix(suffix: String): String {
        return "$tempDir/${UUID.randomUUID()}$suffix"
    }

    /**
     * Places the ".temp"-suffixed random name in fileDir, next to kept files rather than in
     * tempDir.
     */
    fun createFileTempPath(): String {
        return createFilePathWithSuffix(".temp")
    }

    fun createFilePathWithSuffix(suffix: String): String {
        return "$fileDir/${UUID.randomUUID()}$suffix"
    }

    /**
     * fileName is appended as given, with no check for separators.
     */
    fun getFilePath(fileName: String): String {
        return "$fileDir/$fileName"
    }

    /**
     * Copies into a fresh "<fileDir>/<uuid>.temp" path and returns it, or null when the copy
     * reports failure; the source file is left in place.
     */
    fun resolveFilePath(tempPath: String): String? {
        val targetPath = createFileTempPath()
        if(FileHelper.copy(tempPath, targetPath)) return targetPath
        return null
    }

    // 根据文件MIME类型获取原始文件的后缀名
    fun getFileExtension(type: String): String? {
        // Matching is on the exact string, so a type with parameters such as a charset, or in
        // different case, falls through to null.
        return when (type) {
            "application/pdf" -> {
                ".pdf"
            }
            "application/vnd.openxmlformats-officedocument.presentationml.presentation" -> {
                ".pptx"
            }
            "application/vnd.ms-powerpoint" -> {
                ".ppt"
            }
            "application/vnd.openxmlformats-officedocument.wordprocessingml.document" -> {
                ".docx"
            }
            "application/vnd.ms-excel" -> {
                ".xls"
            }
            "application/vnd.openxmlformats-officedocument.spreadsheetml.template" -> {
                ".xltx"
            }
            "application/msword" -> {
                ".doc"
            }
            "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet" -> {
                ".xlsx"
            }
            else -> {
                null
            }
        }
    }

    /**
     * 判断文件是否是文档格式
     */
    fun isDocumentFile(path: String): Boolean {
         // A missing file returns false before its extension is read.
         if(FileHelper.isFileExists(path)) {
             // This helper returns the extension without the dot, so the list below has no dots,
             // unlike getFileExtension above; matching is case-sensitive, so "PDF" gives false.
             val ext = FileHelper.getFileExtension(path)
             LogUtils.a(ext)
             if(ext != null) {
                 return when (ext) {
                     "doc", "pdf", "ppt", "xls", "docx", "pptx", "xlsx" -> true
                     else -> false
                 }
             }
         }
        return false
    }
}
