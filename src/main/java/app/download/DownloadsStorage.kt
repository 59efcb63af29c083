/*
 * Tells the RxHttp download code which Uri to write a named file to in a shared directory,
 * Downloads by default. On Android 10 and later, query looks up an existing MediaStore Downloads
 * row by name and relative path. insert reuses that row or creates one carrying the response's
 * MIME type. On older releases both methods build a file Uri under the external storage root.
 */
package app.download

import android.content.ContentValues
import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import androidx.annotation.RequiresApi
import rxhttp.wrapper.callback.UriFactory
import java.io.File
import okhttp3.Response
import rxhttp.wrapper.utils.query

class DownloadsStorage @JvmOverloads constructor(
    context: Context,
    private val filename: String,
    private val relativePath: String = Environment.DIRECTORY_DOWNLOADS
) : UriFactory(context) {

    /**
     * MediaStore.Downloads exists only from API 29, so every read is guarded by an SDK_INT check,
     * as in query and insert.
     */
    @get:RequiresApi(Build.VERSION_CODES.Q)
    val externalContentUri: Uri
        get() = MediaStore.Downloads.EXTERNAL_CONTENT_URI

    override fun query(): Uri? {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            externalContentUri.query(
                context,
                filename,
                relativePath
            )
        } else {
            Uri.fromFile(
                File(
                    "${Environment.getExternalStorageDirectory()}" +
                        "/$relativePath/$filename"
                )
            )
        }
    }

    override fun insert(response: Response): Uri {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Reusing a matching row means a repeated download with the same filename targets the
            // same entry rather than adding another.
            externalContentUri.query(
                context,
                filename,
                relativePath
            ) ?: context.contentResolver
                .insert(externalContentUri, ContentValues().apply {
                    put(MediaStore.DownloadColumns.RELATIVE_PATH, relativePath)
                    put(MediaStore.DownloadColumns.DISPLAY_NAME, filename)
                    // When the body or its content type is absent, a null MIME type is stored.
                    put(MediaStore.DownloadColumns.MIME_TYPE, response.body?.contentType()?.toString())
                })
                ?: throw NullPointerException("Uri insert failed. Try changing filename")
        } else {
            Uri.fromFile(File("${Environment.getExternalStorageDirectory()}/$relativePath/$filename"))
        }
    }
}
