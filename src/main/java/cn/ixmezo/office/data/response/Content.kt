package cn.ixmezo.office.data.response

import android.annotation.SuppressLint
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

//content字段下的数据格式
@SuppressLint("ParcelCreator")
@Parcelize
data class Content(
    @SerializedName("words") var words: String
) : Parcelable
