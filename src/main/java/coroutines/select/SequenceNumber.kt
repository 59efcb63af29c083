package coroutines.select

/** The counter type SelectKt.kt creates; nothing reads it. */
internal class SequenceNumber
