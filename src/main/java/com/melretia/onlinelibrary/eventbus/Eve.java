package com.melretia.onlinelibrary.eventbus;

/**
 * An event of the chat module, as EveBusUtil posts it.
 */
public class Eve {
}
