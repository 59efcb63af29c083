package app.util.concurrent

import java.util.concurrent.locks.Lock
import java.util.concurrent.locks.ReentrantReadWriteLock

/**
 * Performs the given [action] while holding this lock and returns the operation result.
 */
inline fun <T> Lock.withLock(action: () -> T): T {
    lock()
    try {
        return action()
    } finally {
        unlock()
    }
}

/**
 * Performs the given [action] under the read lock and returns the operation result.
 */
inline fun <T> ReentrantReadWriteLock.read(action: () -> T): T =
    readLock().withLock(action)

/**
 * Performs the given [action] under the write lock and returns the operation result.
 */
inline fun <T> ReentrantReadWriteLock.write(action: () -> T): T {
    val rl = readLock()
    // Read holds of the current thread are released before taking the write lock and restored afterwards
    val readCount = if (writeHoldCount == 0) readHoldCount else 0
    repeat(readCount) { rl.unlock() }

    val wl = writeLock()
    wl.lock()
    try {
        return action()
    } finally {
        // Read holds are restored before the write lock is released, so no other writer can get in
        // between.
        repeat(readCount) { rl.lock() }
        wl.unlock()
    }
}
