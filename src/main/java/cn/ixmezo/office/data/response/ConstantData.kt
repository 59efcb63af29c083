/*
 * Holds an image base address and a relative image path parsed by Gson; both are nullable, so
 * absent fields stay null.
 */
package cn.ixmezo.office.data.response

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class ConstantData(
    @SerializedName("imageBaseStr") var imageBaseStr: String?,//图片的基础地址
    @SerializedName("originalImagePath") var originalImagePath: String?//图片的小路径  例如 原始path/0010.jpg
) : Parcelable
