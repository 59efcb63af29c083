/*
 * Loads a Tencent GDT reward video ad for adContentData.adCodeId and plays it at once when it
 * loads. loadAd builds the RewardVideoAD with a listener that passes SDK events to callbacks, each
 * keyed by adContentData.adLogId, and then starts the load. The ad is held in rewardVideoAD until
 * onDestroyX drops it.
 */
package com.daldero.library.ad.view.rewardvideo

import android.app.Activity
import androidx.lifecycle.LifecycleOwner
import com.qq.e.ads.rewardvideo.RewardVideoAD
import com.qq.e.ads.rewardvideo.RewardVideoADListener
import com.qq.e.comm.util.AdError
import com.daldero.library.ad.AdCallbacks
import com.daldero.library.ad.AdContentData
import com.daldero.library.ad.api.AdManagerHolder
import com.daldero.library.ad.view.BaseAdHolder
import com.daldero.library.ad.DownloadConfirm

/**
 * 广点通激励视频holder
 */
internal class AdRewardVideoGDTHolder(
    context: Activity, private val adContentData: AdContentData, private var callbacks: AdCallbacks
) : BaseAdHolder(context) {

    private var rewardVideoAD: RewardVideoAD? = null

    fun loadAd() {
        // The object is assigned before loadAD is called, so the listener's rewardVideoAD
        // references point at it when onADLoad arrives.
        rewardVideoAD = RewardVideoAD(
            context,
            adContentData.adCodeId,
            object : RewardVideoADListener {

                override fun onADLoad() {
                    // The download confirmation listener is attached only when the global hint
                    // flag is on. It is set before showAD so that it covers the ad being shown.
                    if (AdManagerHolder.isShowDownloadHint) {
                        rewardVideoAD?.setDownloadConfirmListener(DownloadConfirm.LISTENER)
                    }
                    rewardVideoAD?.showAD(context)
                }

                override fun onVideoCached() {

                }

                override fun onReward(map: Map<String, Any>?) {
                    callbacks.onRewardVerify(adContentData.adLogId)
                }

                override fun onADShow() {

                }

                // Exposure, not onADShow, is what gets reported as the ad being shown.
                override fun onADExpose() {
                    callbacks.onAdShow(adContentData.adLogId)
                }

                override fun onADClick() {
                    callbacks.onClick(adContentData.adLogId)
                }

                override fun onVideoComplete() {
                    callbacks.onVideoComplete()
                }

                override fun onADClose() {
                    callbacks.onClose()
                }

                override fun onError(adError: AdError) {
                    callbacks.onFail(adContentData.adLogId, adError.errorMsg, adError.errorCode)
                }
            }
        )
        rewardVideoAD?.loadAD()
    }

    override fun onDestroyX(owner: LifecycleOwner) {
        super.onDestroyX(owner)

        if (rewardVideoAD != null) {
            rewardVideoAD = null
        }
    }

}
