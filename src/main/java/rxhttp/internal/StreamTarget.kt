/*
 * Pairs an open OutputStream with the destination it writes to, a path or a Uri.
 */
package rxhttp.internal

import java.io.OutputStream

class StreamTarget<T : Any>(val expand: T, val os: OutputStream) {
    override fun toString(): String {
        return "($expand, $os)"
    }
}
