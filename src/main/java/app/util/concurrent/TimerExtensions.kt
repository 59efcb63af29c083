package app.util.concurrent

import java.util.Date
import java.util.Timer
import java.util.TimerTask

/** Schedules [action] to run once after [delay] milliseconds. */
inline fun Timer.schedule(delay: Long, noinline action: TimerTask.() -> Unit): TimerTask {
    // Returns the task so the caller can cancel it; Timer throws on a negative delay or a
    // cancelled timer.
    val task = TimerAction(action)
    schedule(task, delay)
    return task
}

/** Schedules [action] to run once at [time]. */
inline fun Timer.schedule(time: Date, noinline action: TimerTask.() -> Unit): TimerTask {
    val task = TimerAction(action)
    schedule(task, time)
    return task
}

/** Schedules [action] for repeated fixed-delay execution, starting after [delay]. */
inline fun Timer.schedule(delay: Long, period: Long, noinline action: TimerTask.() -> Unit): TimerTask {
    val task = TimerAction(action)
    // Fixed delay: a late run pushes every later run back; period must be positive.
    schedule(task, delay, period)
    return task
}

/** Schedules [action] for repeated fixed-delay execution, starting at [time]. */
inline fun Timer.schedule(time: Date, period: Long, noinline action: TimerTask.() -> Unit): TimerTask {
    val task = TimerAction(action)
    schedule(task, time, period)
    return task
}

/** Schedules [action] for repeated fixed-rate execution, starting after [delay]. */
inline fun Timer.scheduleAtFixedRate(delay: Long, period: Long, noinline action: TimerTask.() -> Unit): TimerTask {
    val task = TimerAction(action)
    // Fixed rate: after a late run, catch-up runs follow quickly to keep the average rate.
    scheduleAtFixedRate(task, delay, period)
    return task
}

/** Schedules [action] for repeated fixed-rate execution, starting at [time]. */
inline fun Timer.scheduleAtFixedRate(time: Date, period: Long, noinline action: TimerTask.() -> Unit): TimerTask {
    val task = TimerAction(action)
    scheduleAtFixedRate(task, time, period)
    return task
}

/** Creates a [Timer], named only when [name] is given. */
@PublishedApi
internal fun newTimer(name: String?, daemon: Boolean): Timer =
    if (name == null) Timer(daemon) else Timer(name, daemon)

/** Creates a timer running [action] with fixed delay, starting after [initialDelay]. */
inline fun scheduledTimer(
    name: String? = null,
    daemon: Boolean = false,
    initialDelay: Long = 0L,
    period: Long,
    noinline action: TimerTask.() -> Unit
): Timer {
    // The Timer's thread starts here; a non-daemon timer keeps the JVM alive until cancelled.
    val timer = newTimer(name, daemon)
    // The task is not returned, so stopping means cancelling the Timer. With initialDelay 0 and
    // period 1000, runs start near 0, 1000 and 2000 ms.
    timer.schedule(TimerAction(action), initialDelay, period)
    return timer
}

/** Creates a timer running [action] with fixed delay, starting at [startAt]. */
inline fun scheduledTimer(
    name: String? = null,
    daemon: Boolean = false,
    startAt: Date,
    period: Long,
    noinline action: TimerTask.() -> Unit
): Timer {
    val timer = newTimer(name, daemon)
    timer.schedule(TimerAction(action), startAt, period)
    return timer
}

/** Creates a timer running [action] at a fixed rate, starting after [initialDelay]. */
inline fun fixedRateTimer(
    name: String? = null,
    daemon: Boolean = false,
    initialDelay: Long = 0L,
    period: Long,
    noinline action: TimerTask.() -> Unit
): Timer {
    val timer = newTimer(name, daemon)
    // Same catch-up behaviour as scheduleAtFixedRate above.
    timer.scheduleAtFixedRate(TimerAction(action), initialDelay, period)
    return timer
}

/** Creates a timer running [action] at a fixed rate, starting at [startAt]. */
inline fun fixedRateTimer(
    name: String? = null,
    daemon: Boolean = false,
    startAt: Date,
    period: Long,
    noinline action: TimerTask.() -> Unit
): Timer {
    val timer = newTimer(name, daemon)
    timer.scheduleAtFixedRate(TimerAction(action), startAt, period)
    return timer
}

/** Wraps [action] into a [TimerTask]. */
inline fun newTimerTask(noinline action: TimerTask.() -> Unit): TimerTask = TimerAction(action)
