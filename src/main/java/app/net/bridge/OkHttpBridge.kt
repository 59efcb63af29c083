/*
 * Exposes OkHttp's Kotlin-internal members as top-level functions, compiled into a class named
 * OkHttpBridge for Java callers. The file-wide suppression of INVISIBLE_MEMBER and
 * INVISIBLE_REFERENCE is what lets these calls compile, and each function only forwards its
 * arguments.
 */
@file:JvmName("OkHttpBridge")
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.net.bridge

import javax.net.ssl.SSLSocket
import okhttp3.Cache
import okhttp3.ConnectionSpec
import okhttp3.Cookie
import okhttp3.Headers
import okhttp3.HttpUrl
import okhttp3.Request
import okhttp3.Response

/**
 * Returns null when the Set-Cookie value cannot be parsed.
 */
fun parseCookie(currentTimeMillis: Long, url: HttpUrl, setCookie: String): Cookie? =
    Cookie.parse(currentTimeMillis, url, setCookie)

fun asString(cookie: Cookie, forObsoleteRfc2965: Boolean): String =
    cookie.toString(forObsoleteRfc2965)

fun addLenientLine(builder: Headers.Builder, line: String): Headers.Builder =
    builder.addLenient(line)

fun addLenientPair(builder: Headers.Builder, name: String, value: String): Headers.Builder =
    builder.addLenient(name, value)

fun readCached(cache: Cache, request: Request): Response? =
    cache.get(request)

fun applyTo(connectionSpec: ConnectionSpec, sslSocket: SSLSocket, isFallback: Boolean) {
    connectionSpec.apply(sslSocket, isFallback)
}
