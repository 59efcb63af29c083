/*
 * Declares an empty singleton object in app.adapter with no members.
 */
package app.adapter

object UtilityHolder
