package coroutines.select

/** The counter type SelectKt.kt creates (missing from the first commit); nothing reads it. */
internal class SequenceNumber
