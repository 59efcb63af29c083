/*
 * Both functions depend only on s, so the same text always gives the same output.
 */
package com.daldero.library.net.encrypt

import android.content.Context
import android.util.Base64
import java.security.MessageDigest

/**
 * The wire encoding of the request classes. ZJ_encode is Base64 (standard alphabet, no line breaks)
 * of the UTF-8 text, which the server decodes back to the JSON; ZJ_sign is the lowercase hex MD5 of
 * the UTF-8 text.
 */
object ZJEncrypt {

    /**
     * For example, "{}" encodes to "e30=".
     */
    fun ZJ_encode(ctx: Context?, s: String): String =
        Base64.encodeToString(s.toByteArray(Charsets.UTF_8), Base64.NO_WRAP)

    /**
     * %02x prints each signed byte as its unsigned value (-1 prints as ff), so the sign is always
     * 32 characters.
     */
    fun ZJ_sign(ctx: Context?, s: String): String =
        MessageDigest.getInstance("MD5").digest(s.toByteArray(Charsets.UTF_8))
            .joinToString("") { "%02x".format(it) }
}
