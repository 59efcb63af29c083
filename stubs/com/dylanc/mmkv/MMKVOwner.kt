// Stands in for MMKV-KTX (com.dylanc.mmkv): properties kept under their own names in the store
// of the MMKV stand-in (SharedPreferences); a Parcelable is kept as its marshalled Parcel.
package com.dylanc.mmkv

import android.content.SharedPreferences
import android.os.Parcel
import android.os.Parcelable
import android.util.Base64
import com.tencent.mmkv.MMKV
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

interface MMKVOwner {
    val kv: SharedPreferences get() = MMKV.defaultMMKV()
}

fun MMKVOwner.mmkvBool(default: Boolean = false) =
    MMKVProperty({ kv.getBoolean(it, default) }, { key, value -> kv.edit().putBoolean(key, value).apply() })

fun MMKVOwner.mmkvInt(default: Int = 0) =
    MMKVProperty({ kv.getInt(it, default) }, { key, value -> kv.edit().putInt(key, value).apply() })

fun MMKVOwner.mmkvString() =
    MMKVProperty({ kv.getString(it, null) }, { key, value -> kv.edit().putString(key, value).apply() })

fun MMKVOwner.mmkvString(default: String) =
    MMKVProperty({ kv.getString(it, null) ?: default }, { key, value -> kv.edit().putString(key, value).apply() })

inline fun <reified T : Parcelable> MMKVOwner.mmkvParcelable() = MMKVProperty({ key ->
    kv.getString(key, null)?.let {
        // The value is kept here as Base64 text, whereas MMKV keeps a Parcelable's bytes as bytes.
        val bytes = Base64.decode(it, Base64.NO_WRAP)
        val parcel = Parcel.obtain()
        try {
            parcel.unmarshall(bytes, 0, bytes.size)
            parcel.setDataPosition(0)
            parcel.readParcelable<T>(T::class.java.classLoader)
        } finally {
            parcel.recycle()
        }
    }
}, { key, value: T? ->
    val text = value?.let {
        val parcel = Parcel.obtain()
        try {
            parcel.writeParcelable(it, 0)
            Base64.encodeToString(parcel.marshall(), Base64.NO_WRAP)
        } finally {
            parcel.recycle()
        }
    }
    kv.edit().putString(key, text).apply()
})

class MMKVProperty<V>(
    private val decode: (String) -> V,
    private val encode: (String, V) -> Unit
) : ReadWriteProperty<MMKVOwner, V> {
    override fun getValue(thisRef: MMKVOwner, property: KProperty<*>): V = decode(property.name)

    override fun setValue(thisRef: MMKVOwner, property: KProperty<*>, value: V) = encode(property.name, value)
}
