/*
 * Wraps a File or content Uri as a StreamTarget, opening its stream for append or overwrite.
 */
package rxhttp.internal

import android.content.Context
import android.net.Uri
import java.io.File
import java.io.FileOutputStream

fun File.toOutputStream(append: Boolean = false) =
    StreamTarget(absolutePath, FileOutputStream(this, append))

/**
 * The !! throws if the resolver returns no stream.
 */
fun Uri.toOutputStream(context: Context, append: Boolean = false) =
    StreamTarget(this, context.contentResolver.openOutputStream(this, if (append) "wa" else "w")!!)
