package app.util.concurrent

/**
 * Creates a new thread that runs [block].
 *
 * @param[isDaemon] The value to be set for [Thread::setDaemon].
 * @param[contextClassLoader] The value to be set for [Thread::setContextClassLoader].
 * @param[name] The value to be set for [Thread::setName].
 * @param[priority] The value to be set for [Thread::setPriority].
 * @param[start] [true] indicates that the constructed thread must be started immediately,
 * else [false] indicates [Thread::start] will be invoked manually later.
 */
fun newThread(
    start: Boolean = true,
    isDaemon: Boolean = false,
    contextClassLoader: ClassLoader? = null,
    name: String? = null,
    priority: Int = -1,
    block: () -> Unit
): Thread {
    val thread = object : Thread() {
        override fun run() {
            block()
        }
    }
    if (isDaemon) {
        thread.isDaemon = true
    }
    // Zero or below, including the default -1, keeps the priority inherited from the creating
    // thread; above 10, setPriority throws.
    if (priority > 0) {
        thread.priority = priority
    }
    if (name != null) {
        thread.name = name
    }
    if (contextClassLoader != null) {
        thread.contextClassLoader = contextClassLoader
    }
    // Daemon status is set before start, as Thread requires; with start false the caller must call
    // start.
    if (start) {
        thread.start()
    }
    return thread
}

/**
 * Retrieves the cached [T] value from the current [ThreadLocal]
 * instance or generates a default one if not yet defined.
 */
inline fun <T : Any> ThreadLocal<T>.getOrPut(default: () -> T): T {
    var value = get()
    // get returns null until a value is set, so default runs once per thread.
    if (value == null) {
        value = default()
        set(value)
    }
    return value
}
