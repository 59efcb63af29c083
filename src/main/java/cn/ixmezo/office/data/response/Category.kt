/*
 * Category holds one category parsed from JSON by Gson, with its nested subCategoryList, and is
 * Parcelable so it can be passed between Android components.
 */
package cn.ixmezo.office.data.response

import android.annotation.SuppressLint
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the Parcelable code, and SuppressLint hides lint's missing-CREATOR warning.
 */
@SuppressLint("ParcelCreator")
@Parcelize
data class Category(
    @SerializedName("appId")
    val appId: Int,
    @SerializedName("id")
    val id: Int,
    @SerializedName("imageUrl")
    val imageUrl: String,
    @SerializedName("intro")
    val intro: String,
    @SerializedName("isHot")
    val isHot: Int,
    @SerializedName("name")
    val name: String,
    @SerializedName("parentId")
    val parentId: Int,
    @SerializedName("platform")
    val platform: String,
    @SerializedName("subCategoryList")
    val subCategoryList: List<SubCategory>
) : Parcelable
