/*
 * A named parameter value, with a flag marking whether it is already encoded.
 */
package rxhttp.internal

data class KeyValuePair
@JvmOverloads constructor(val key: String, val value: Any?, val isEncoded: Boolean = false) {
    override fun toString(): String = "KeyValuePair(key=$key, value=$value, isEncoded=${isEncoded})"
}
