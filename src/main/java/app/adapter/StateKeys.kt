/*
 * Declares a file-private key string; nothing else in the file refers to it.
 */
package app.adapter

private const val KEY_ACTIVATED_INDEX = "activated_index"
