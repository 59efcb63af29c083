/*
 * Two callback types for the encrypted parsers: a streaming text listener and an empty marker type
 * for chat.
 */
package rxhttp.parser

/**
 * Hears a streamed reply as it arrives: the text so far, with isAppending false at a section mark.
 */
interface EncryptStreamCallback {
    fun onData(text: String, isAppending: Boolean)
}

/**
 * Handed to EncryptChatParser, which reads no body and so calls nothing on it.
 */
interface EncryptChatCallback
