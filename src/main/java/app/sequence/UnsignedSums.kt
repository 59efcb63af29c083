package app.sequence

/**
 * Returns the sum of all elements in the sequence.
 *
 * The operation is _terminal_.
 */
@SinceKotlin("1.5")
@JvmName("sumOfUInt")
public fun Sequence<UInt>.sumOfUInt(): UInt {
    // An empty sequence returns 0u. The sum wraps modulo 2^32 on overflow instead of throwing.
    var sum: UInt = 0u
    for (element in this) {
        sum += element
    }
    return sum
}

/**
 * Returns the sum of all elements in the sequence.
 *
 * The operation is _terminal_.
 */
@SinceKotlin("1.5")
@JvmName("sumOfULong")
public fun Sequence<ULong>.sumOfULong(): ULong {
    var sum: ULong = 0u
    for (element in this) {
        // Wraps modulo 2^64 on overflow.
        sum += element
    }
    return sum
}

/**
 * Returns the sum of all elements in the sequence.
 *
 * The operation is _terminal_.
 */
@SinceKotlin("1.5")
@JvmName("sumOfUByte")
public fun Sequence<UByte>.sumOfUByte(): UInt {
    var sum: UInt = 0u
    for (element in this) {
        // Each byte is widened to UInt first, so 200 + 100 gives 300 instead of wrapping within a
        // byte.
        sum += element.toUInt()
    }
    return sum
}

/**
 * Returns the sum of all elements in the sequence.
 *
 * The operation is _terminal_.
 */
@SinceKotlin("1.5")
@JvmName("sumOfUShort")
public fun Sequence<UShort>.sumOfUShort(): UInt {
    var sum: UInt = 0u
    for (element in this) {
        sum += element.toUInt()
    }
    return sum
}
