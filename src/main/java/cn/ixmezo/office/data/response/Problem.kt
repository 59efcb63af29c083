package cn.ixmezo.office.data.response

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

/**
 * 常见问题和答案
 */
@Parcelize
data class Problem(
    @SerializedName("answer") var answer: String,
    @SerializedName("question") var question: String,
) : Parcelable
