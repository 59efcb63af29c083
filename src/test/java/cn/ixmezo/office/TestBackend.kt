/*
 * Starts the test server at most once per JVM and connects each test's app to it. The started
 * instance is kept in the system properties under KEY, which every Robolectric sandbox shares, and
 * every call reaches it by reflection through the class loaded from the system class loader.
 */
package cn.ixmezo.office

import android.content.Context
import cn.ixmezo.office.core.DataRepository
import com.tencent.mmkv.MMKV
import java.io.File

/**
 * Starts the backend stand-in (stubs/server) once per JVM, through the system class loader so that it runs
 * outside Robolectric's sandbox, and points the app's base-URL setting at it.
 */
object TestBackend {
    private const val KEY = "office.backend"

    /**
     * The lock on the properties object keeps two threads from starting two servers; the first
     * start is given a target/backend-<pid> folder.
     */
    private val server: Any
        get() = synchronized(System.getProperties()) {
            System.getProperties()[KEY] ?: type.getMethod("start", File::class.java)
                .invoke(null, File("target/backend-" + ProcessHandle.current().pid()))
                .also { System.getProperties()[KEY] = it }
        }

    private val type: Class<*>
        get() = ClassLoader.getSystemClassLoader().loadClass("server.BackendServer")

    val baseUrl: String
        get() = type.getMethod("baseUrl").invoke(server) as String

    /** What a test calls before the app's first request: the store, then the server's address. */
    fun connect(context: Context) {
        MMKV.initialize(context)
        DataRepository.baseUrl = baseUrl
    }

    /** Calls one of the server's test hooks (markOrderPaid, lastSmsCode, setData) by name. */
    fun hook(name: String, vararg args: String): Any? =
        type.getMethod(name, *Array(args.size) { String::class.java }).invoke(server, *args)
}
