// Stands in for RxHttp's coroutine entry points (package rxhttp): a CallFactory becomes an Await
// that runs the call and parses the reply, or writes it to a file.
package rxhttp

import java.io.File
import java.io.IOException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import rxhttp.wrapper.CallFactory
import rxhttp.wrapper.coroutines.Await
import rxhttp.wrapper.entity.Progress
import rxhttp.wrapper.exception.HttpStatusCodeException
import rxhttp.wrapper.parse.Parser

fun <T> CallFactory.toParser(parser: Parser<T>): Await<T> = object : Await<T> {
    override suspend fun await(): T {
        val response = newCall().awaitResponse()
        return withContext(Dispatchers.IO) { response.use { parser.onParse(it) } }
    }
}

/** The 3.x name of toParser. */
fun <T> CallFactory.toAwait(parser: Parser<T>): Await<T> = toParser(parser)

/** Downloads to destPath and gives that path back; progress hears each new percent. */
fun CallFactory.toDownload(
    destPath: String,
    progress: (suspend (Progress) -> Unit)? = null
): Await<String> = object : Await<String> {
    override suspend fun await(): String {
        val response = newCall().awaitResponse()
        return withContext(Dispatchers.IO) {
            response.use {
                if (!it.isSuccessful) throw HttpStatusCodeException(it)
                val body = it.body ?: throw IOException("empty body")
                val total = body.contentLength()
                val file = File(destPath)
                file.parentFile?.mkdirs()
                body.byteStream().use { input ->
                    file.outputStream().use { output ->
                        val buffer = ByteArray(8192)
                        var current = 0L
                        var last = -1
                        while (true) {
                            val read = input.read(buffer)
                            if (read < 0) break
                            output.write(buffer, 0, read)
                            current += read
                            val percent = if (total > 0) (current * 100 / total).toInt() else 0
                            if (progress != null && percent > last) {
                                last = percent
                                progress(Progress(percent, current, total))
                            }
                        }
                    }
                }
            }
            destPath
        }
    }
}

private suspend fun Call.awaitResponse(): Response = suspendCancellableCoroutine { cont ->
    cont.invokeOnCancellation { cancel() }
    enqueue(object : Callback {
        override fun onFailure(call: Call, e: IOException) = cont.resumeWithException(e)

        override fun onResponse(call: Call, response: Response) = cont.resume(response)
    })
}
