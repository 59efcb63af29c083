/*
 * Backs a VIP purchase screen by holding the chosen price, coupon and agreement state and
 * publishing server results through live data. Each request method runs an OfficeApi call inside
 * rxHttpRequest and posts the result to its own live data. queryOrder reads the order number from
 * orderData, so createOrder must have posted an order first. A completed order updates the cached
 * config and then reloads the whole app config before its status is posted.
 */
package cn.ixmezo.office.ui.model

import android.text.TextUtils
import app.api2.OfficeApi
import cn.ixmezo.office.base.BaseAppViewModel
import cn.ixmezo.office.core.DataRepository
import cn.ixmezo.office.data.response.CouponsData
import cn.ixmezo.office.data.response.OrderData
import cn.ixmezo.office.data.response.QueryOrderData
import cn.ixmezo.office.data.response.VipData
import com.kunminx.architecture.ui.callback.UnPeekLiveData
import me.hgj.mvvmhelper.ext.toJsonStr
import me.hgj.mvvmhelper.ext.rxHttpRequest

class VipViewModel: BaseAppViewModel() {



    var priceIndex = 0

    var couponIndex = 0
    var agreed = false


    //用户VIP信息
    val vipData = UnPeekLiveData.Builder<VipData>().create()
    //创建VIP订单结果
    val orderData = UnPeekLiveData.Builder<OrderData>().create()
    //查询订单结果
    val queryOrderData = UnPeekLiveData.Builder<QueryOrderData>().create()
    //获取优惠券
    val couponsData = UnPeekLiveData.Builder<CouponsData>().create()


    fun getPrice(json: String = ""){
        rxHttpRequest {
            onRequest = {
                val map = if(TextUtils.isEmpty(json)){
                    // An empty or default json argument falls back to a request body with
                    // priceType "1".
                    mapOf("priceType" to "1").toJsonStr()
                }else{
                    json
                }
                val r = OfficeApi.getPrice(map).await()

                if(!r.payPrices.isNullOrEmpty()){
                    // Marks the first price and the first payment way as selected, so the screen
                    // starts with a default choice.
                    r.payPrices[0].select = true
                }

                if(!r.payWays.isNullOrEmpty()){
                    r.payWays[0].select = true
                }

                vipData.postValue(r)
            }
        }
    }


    fun createOrder(mutableMap: Map<String, Any>) {
        rxHttpRequest {
            onRequest = {
                val r = OfficeApi.createOrder(mutableMap).await()
                orderData.postValue(r)

            }
        }
    }


    fun getCoupons(scheme: String="couple1") {
        // Unlike getPrice, priceType is sent here as the number 1.
        val param = mapOf("priceType" to 1,"scheme" to scheme)
        rxHttpRequest {
            onRequest = {
                val r = OfficeApi.getCoupons(param).await()
                r.scheme = scheme
                couponsData.value = r

            }
        }
    }


    fun queryOrder() {
        if(orderData.value == null){
            // With no created order there is nothing to query, and nothing is posted.
            return
        }
        rxHttpRequest {
            onRequest = {
                val orderNo = orderData.value!!.orderNo
                val queryOrder = OfficeApi.queryOrder(mapOf("orderNo" to orderNo)).await()

                if(queryOrder.orderStatus == 1){//已完成
                  // Status 1 means completed, so the VIP fields are first copied into the cached
                  // config.
                  val user2 = DataRepository.configData
                    if(user2 != null){
                        user2.vipIsValid = queryOrder.vipIsValid
                        user2.vipTime = queryOrder.vipTime
                    }

                    //重新加载用户配置
                    val appConfig = OfficeApi.getAppConfig().await()
                    // The copied VIP fields are then replaced by a freshly fetched config.
                    DataRepository.configData = appConfig

                    queryOrderData.postValue(queryOrder)
                }else{
                    // Other statuses are posted too, so observers see every result.
                    queryOrderData.postValue(queryOrder)
                }

            }
        }

    }
}
