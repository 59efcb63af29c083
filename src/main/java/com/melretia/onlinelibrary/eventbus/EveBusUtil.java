/*
 * Thin static wrappers over the default EventBus instance, so every call here shares one bus and
 * one sticky-event store. sendEvent and sendStickyEvent accept only Eve events, while post and
 * postSticky accept any object.
 */
package com.melretia.onlinelibrary.eventbus;

import org.greenrobot.eventbus.EventBus;

public class EveBusUtil {

    public static void sendEvent(Eve event) {
        EventBus.getDefault().post(event);
    }

    public static void sendStickyEvent(Eve event) {
        EventBus.getDefault().postSticky(event);
    }

    public static void register(Object subscriber) {
        // Skips subscribers that are already registered, so calling this repeatedly, e.g. from
        // each onStart, does not fail.
        if (!EventBus.getDefault().isRegistered(subscriber))
            EventBus.getDefault().register(subscriber);
    }

    public static void unregister(Object subscriber) {
        EventBus.getDefault().unregister(subscriber);
    }

    public static void post(Object event) {
        EventBus.getDefault().post(event);
    }

    public static void postSticky(Object event) {
        EventBus.getDefault().postSticky(event);
    }

    public static <T> void removeStickyEvent(Class<T> eventType) {
        // Removes only the instance currently held for this exact type; nothing happens when none
        // is stored.
        T stickyEvent = EventBus.getDefault().getStickyEvent(eventType);
        if (stickyEvent != null) {
            EventBus.getDefault().removeStickyEvent(stickyEvent);
        }
    }

    public static void removeAllStickyEvents() {
        EventBus.getDefault().removeAllStickyEvents();
    }


    public static void cancelEventDelivery(Object event) {
        EventBus.getDefault().cancelEventDelivery(event);
    }

}
