/*
 * A single callback that receives the device OAID string.
 */
package login

/** Receives the OAID when it is given to LoginManagerHolder in place of LoginLiveData. */
interface LoginCallback {
    fun onOaid(oaid: String)
}
