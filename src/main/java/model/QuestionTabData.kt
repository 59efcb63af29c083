/*
 * A mutable tab entry whose id, name and selected flag all have defaults.
 */
package model

data class QuestionTabData(var id: Int = 0,
                           var name: String = "",
                           var select: Boolean = false)
