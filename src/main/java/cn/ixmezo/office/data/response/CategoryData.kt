package cn.ixmezo.office.data.response

import android.annotation.SuppressLint
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

//简单的分类数据
@SuppressLint("ParcelCreator")
@Parcelize
data class CategoryData(
    @SerializedName("categoryId")
    var categoryId: Int,
    @SerializedName("name") var name: String
) : Parcelable
