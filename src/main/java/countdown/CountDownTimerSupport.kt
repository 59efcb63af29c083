/*
 * Wraps android.os.CountDownTimer so one countdown can be started again and stopped with a cancel
 * report. At most one timer is held: start cancels the previous one and begins again from the full
 * total, and the timer clears its own field when it finishes. stop only reports onCancel if a
 * timer was still running, so a finished or never-started countdown stays silent.
 */
package countdown

import android.os.CountDownTimer

/** What a CountDownTimerSupport reports. */
interface OnCountDownTimerListener {
    fun onTick(millisUntilFinished: Long)
    fun onFinish()
    fun onCancel()
}

/** A restartable countdown of total ms in interval ms steps, on android.os.CountDownTimer. */
class CountDownTimerSupport(private val totalMillis: Long, private val intervalMillis: Long) {
    private var listener: OnCountDownTimerListener? = null
    private var timer: CountDownTimer? = null

    fun setOnCountDownTimerListener(listener: OnCountDownTimerListener) {
        this.listener = listener
    }

    fun start() {
        timer?.cancel()
        timer = object : CountDownTimer(totalMillis, intervalMillis) {
            override fun onTick(millisUntilFinished: Long) {
                listener?.onTick(millisUntilFinished)
            }

            override fun onFinish() {
                timer = null
                listener?.onFinish()
            }
        }.start()
    }

    fun stop() {
        timer?.let {
            it.cancel()
            timer = null
            listener?.onCancel()
        }
    }
}
