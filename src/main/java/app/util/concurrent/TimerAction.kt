package app.util.concurrent

import java.util.TimerTask

/** Surrogate [TimerTask] implementation for deferred execution */
class TimerAction (val action: TimerTask.() -> Unit) : TimerTask() {
    /**
     * The action runs with this task as receiver, so it can call cancel().
     */
    override fun run() = action()
}
