/*
 * Connects a Toutiao express ad to AdCallbacks, tagging every event with adLogId. bindAd registers
 * the interaction listener, requests rendering, sets up dislike handling, and then attaches a
 * no-op download listener. bindAd always passes customStyle false, so only the SDK's native
 * dislike style is used, and choosing a dislike reason clears frameLayout.
 */
package app.ad

import android.view.View
import android.widget.FrameLayout
import com.bytedance.sdk.openadsdk.TTAdDislike
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.daldero.library.ad.AdCallbacks
import com.blankj.utilcode.util.ActivityUtils
import com.daldero.library.ad.dislike.DislikeDialog

/**
 * Toutiao 模板信息流广告的渲染与事件绑定器。
 *
 *  * [bindAd] — 注册展示/点击回调 + 渲染 + 不喜欢反馈 + App 下载监听
 *  * [setupDislike] — 不喜欢反馈（自定义过滤词对话框或原生样式）
 */
class ExpressAdBinder(
    private val frameLayout: FrameLayout,
    private val adLogId: Int,
    private val adCallbacks: AdCallbacks
) {

    /**
     * 绑定广告生命周期（展示/点击回调 + 渲染 + 不喜欢 + 下载监听）。
     */
    fun bindAd(ad: TTNativeExpressAd) {
        // The listener is registered before render() so that the render outcome and later show and
        // click events reach the callbacks.
        ad.setExpressInteractionListener(object : TTNativeExpressAd.ExpressAdInteractionListener {
            override fun onAdClicked(view: View, type: Int) {
                adCallbacks.onClick(adLogId)
            }

            override fun onAdShow(view: View, type: Int) {
                adCallbacks.onAdShow(adLogId)
            }

            override fun onRenderFail(view: View, msg: String, code: Int) {
                // The SDK's own message and code are passed through unchanged as the failure
                // reason.
                adCallbacks.onFail(adLogId, msg, code)
            }

            // A successful render is not forwarded, and no view is added to frameLayout in this
            // class.
            override fun onRenderSuccess(view: View, width: Float, height: Float) {
            }
        })
        ad.render()
        //设置不喜欢反馈
        setupDislike(ad, false)
        ad.setDownloadListener(SilentDownloadListener())
    }

    /**
     * When customStyle is true, a DislikeDialog is built from the ad's filter words. When it is
     * false, the SDK's dislike UI is registered with a callback instead.
     */
    private fun setupDislike(ad: TTNativeExpressAd, customStyle: Boolean) {
        if (customStyle) {
            //使用自定义样式需要获取dislike原始数据进行过滤数据的展示
            val adDislike = ad.dislikeInfo
            // If there is no dislike info or no filter words, the custom branch returns without
            // installing any dislike handling.
            if (adDislike == null || adDislike.filterWords == null || adDislike.filterWords.isEmpty()) {
                return
            }
            val mDislikeDialogCustom = DislikeDialog(
                ActivityUtils.getTopActivity(), adDislike
            )
            mDislikeDialogCustom.setOnDislikeSelectedListener { filterWord -> }
            ad.setDislikeDialog(mDislikeDialogCustom)
        } else {
            // The dislike UI is hosted by whichever activity is topmost when bindAd runs.
            ad.setDislikeCallback(ActivityUtils.getTopActivity(),
                object : TTAdDislike.DislikeInteractionCallback {
                    override fun onShow() {
                    }

                    override fun onSelected(
                        position: Int,
                        value: String,
                        enforce: Boolean
                    ) {
                        //用户主动点了“不喜欢”，该广告直接移除即可
                        if (frameLayout != null) {
                            // All children of frameLayout are removed, so anything else placed in
                            // it goes along with the ad.
                            frameLayout.removeAllViews()
                        }
                    }

                    override fun onCancel() {

                    }
                })
            //默认使用dislike原生样式
        }
    }
}
