/*
 * Produces a Uri through which another app can read a local file. On Android 10 and later,
 * getShareUri first inserts a MediaStore Files row under Downloads/<package>/share_temp/<millis>/
 * and then copies the file's bytes into it with copyToUri. The insert must come first, because the
 * copy writes to the Uri it returns. On older releases the Uri from insertShareFile only serves as
 * a null check. The file itself is exposed through a FileProvider from Android 7, or as a plain
 * file Uri before that.
 */
package app.download

import android.content.ContentResolver
import android.content.ContentValues
import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.FileUtils as FileHelper
import java.io.File
import java.io.FileInputStream
import java.io.InputStream
import java.io.OutputStream

object ShareFileManager {
    /**
     * The leading and trailing slashes let this join DIRECTORY_DOWNLOADS and the timestamp folder
     * without extra separators.
     */
    private val shareTempDir =
        "/${com.blankj.utilcode.util.AppUtils.getAppPackageName()}/share_temp/"

    fun getShareTempDir() = shareTempDir

    fun insertShareFile(
        context: Context,
        filePath: String,
    ): Uri? {
        val fileName = FileHelper.getFileName(filePath)
        // A new millisecond folder on each call keeps a same-named file from clashing with earlier
        // shares.
        val relativePath = "${Environment.DIRECTORY_DOWNLOADS}${shareTempDir}${getTimestampDir()}"
        val uri: Uri? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val contentResolver: ContentResolver = context.contentResolver
            val contentValues = ContentValues()
            contentValues.put(MediaStore.Files.FileColumns.DISPLAY_NAME, fileName)
            contentValues.put(MediaStore.Files.FileColumns.RELATIVE_PATH, relativePath)
            // insert returns null if the resolver cannot create the row, and getShareUri passes
            // that null on.
            val external = MediaStore.Files.getContentUri("external")
            contentResolver.insert(external, contentValues)
        } else { // android10以下，使用应用外部文件目录下的绝对路径
            val externalFilesDirs = ContextCompat.getExternalFilesDirs(
                context,
                relativePath
            )
            // This branch creates no file; it only builds a file Uri naming where the file would
            // sit in the app's external files directory.
            val file = File(externalFilesDirs.firstOrNull().toString() + File.separator + fileName)
            Uri.fromFile(file)
        }
        return uri
    }

    private fun getTimestampDir(): String {
        return "${System.currentTimeMillis()}/"
    }

    /**
     * Streams the file into the Uri in 1024-byte chunks. It returns true only when no exception
     * occurs and the source still exists afterwards, so a missing source gives false with nothing
     * written. A null Uri or path throws inside the try and is logged as false.
     */
    fun copyToUri(context: Context, filePath: String?, externalUri: Uri?): Boolean {
        var isSuccess = false
        val contentResolver: ContentResolver = context.contentResolver
        var os: OutputStream? = null
        var input: InputStream? = null
        try {
            os = contentResolver.openOutputStream(externalUri!!)
            val file = File(filePath)
            if (file.exists()) {
                input = FileInputStream(file)
                val buffer = ByteArray(1024)
                var len = -1
                while (input.read(buffer).also { len = it } != -1) {
                    os!!.write(buffer, 0, len)
                    // Each chunk is flushed to the provider at once; closing happens in finally
                    // whether or not the copy succeeded.
                    os.flush()
                }
            }
            isSuccess = file.exists()
        } catch (e: Exception) {
            LogUtils.e("copy SandFile To ExternalUri. e = $e")
        } finally {
            try {
                os?.close()
                input?.close()
                LogUtils.e(" input stream and output stream close successful.")
            } catch (e: Exception) {
                e.printStackTrace()
                LogUtils.e(" input stream and output stream close fail. e = $e")
            }
        }
        return isSuccess
    }

    fun getShareUri(context: Context, filePath: String): Uri? {
        val sharePathUri = insertShareFile(context, filePath)
        if(sharePathUri == null) return null
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val isCopySuccess = copyToUri(
                context,
                filePath,
                sharePathUri
            )
            // If the copy fails, null is returned while the inserted row stays in MediaStore.
            if(isCopySuccess) sharePathUri else null
        } else {
            // The authority is the package name plus ".fileProvider", so a provider with exactly
            // that authority must be declared.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                FileProvider.getUriForFile(
                    context,
                    context.packageName + ".fileProvider",
                    File(filePath)
                )
            } else {
                Uri.fromFile(File(filePath))
            }
        }
    }
}
