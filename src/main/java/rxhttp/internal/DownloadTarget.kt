/*
 * Pairs a download key with its destination file, an optional display name and a skip offset.
 */
package rxhttp.internal

import java.io.File

class DownloadTarget @JvmOverloads constructor(
    val key: String,
    val file: File,
    var filename: String? = file.name,
    val skipSize: Long = 0
) {
    constructor(key: String, path: String) : this(key, File(path))
}
