/*
 * Turns a string into a named file at the path AppFileManager gives, returning that path when
 * FileIOUtils reports success and null otherwise.
 */
package app.download

import com.blankj.utilcode.util.FileIOUtils

object TextFileSaver {

    /**
     * Writes the text as a file named name in the app's file folder; the file's path, or null
     * when it cannot be written.
     */
    fun saveText(text: String, name: String): String? {
        val path = AppFileManager.getFilePath(name)
        return if (FileIOUtils.writeFileFromString(path, text)) path else null
    }
}
