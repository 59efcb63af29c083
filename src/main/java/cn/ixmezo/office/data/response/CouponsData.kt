/*
 * Models a coupon list response that Gson fills and Parcelize lets pass between Android
 * components. Each coupon holds an integer amount and a config with creation time, validity length
 * and minimum price, plus helpers for a display amount and the time left.
 */
package cn.ixmezo.office.data.response

import android.annotation.SuppressLint
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import util.MoneyUtils

@SuppressLint("ParcelCreator")
@Parcelize
data class CouponsData(
  var scheme: String?,

  @SerializedName("payCoupons")
  var payCoupons: List<PayCoupon>?
) : Parcelable {
  @SuppressLint("ParcelCreator")
  @Parcelize
  data class PayCoupon(
    @SerializedName("configJson")
    var configJson: ConfigJson,
    @SerializedName("id")
    var id: Int,
    @SerializedName("money")
    var money: Int,
    @SerializedName("name")
    var name: String,
    @SerializedName("remark")
    var remark: String,
    var activate: Boolean,
  ) : Parcelable {
    //格式化之后之后的金额
    fun formatMoney(scale: Int = 0): String {
      // Divides the stored integer by 100 through MoneyUtils to the given number of decimal
      // places, so 1550 with scale 2 reads as 15.50.
      return MoneyUtils.div(money.toString(), "100", scale)
    }

    @SuppressLint("ParcelCreator")
    @Parcelize
    data class ConfigJson(
      var createTime: Long,
      @SerializedName("intro")
      var intro: String,
      @SerializedName("remark")
      var remark: String,
      @SerializedName("validTime")
      var _validTime: Long,
      @SerializedName("minPrice")
      var minPrice: Int, //最小价格
    ) : Parcelable {
      //获取剩余过期时间
      fun getRemainingMillis():Long{
        // createTime is used as milliseconds and validTime as seconds, so createTime 1000000 with
        // validTime 60 expires at 1060000; the result is negative once that moment has passed.
        return createTime+_validTime*1000-System.currentTimeMillis()
      }
    }
  }
}
