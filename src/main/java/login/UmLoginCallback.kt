/*
 * Four callbacks for one UMeng sign-in: start, completion with the returned data map, error with
 * action and cause, and cancel.
 */
package login

import com.umeng.socialize.bean.SHARE_MEDIA

/** The steps of a UMeng social sign-in, as UmManagerHolder reports them. */
interface UmLoginCallback {
    fun onStart(platform: SHARE_MEDIA?)
    fun onComplete(platform: SHARE_MEDIA, data: HashMap<String, Any>)
    fun onError(platform: SHARE_MEDIA?, action: Int, error: Throwable?)
    fun onCancel(platform: SHARE_MEDIA?, action: Int)
}
